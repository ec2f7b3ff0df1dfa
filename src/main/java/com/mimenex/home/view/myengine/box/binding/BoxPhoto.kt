package com.mimenex.home.view.myengine.box.binding

/**
 * Every field is mutable, and photoStatus defaults to "0", so a new BoxPhoto starts in the
 * unmarked state.
 */
data class BoxPhoto(
    /**
     * 照片名称
     */
    var name: String? = null,
    /**
     * 照片描述编码
     */
    var photoDesId: Int? = null,

    /**
     * 本地照片路径
     */
    var localPhotoPath: String? = null,

    /**
     * 照片类型编码 0 是默认显示添加按钮 1 是参照照片
     */
    var picType: String? = null,

    /**
     * 照片状态 0 默认的状态标记未作选项 1是粘贴照片
     */
    var photoStatus: String = "0"

)
