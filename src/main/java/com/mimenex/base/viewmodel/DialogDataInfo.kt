package com.mimenex.base.viewmodel

import com.mimenex.base.widget.enums.InfoDialogTypeEnum

/**
 * DialogDataInfo
 *
 * @param visibility dialog是否可见 false
 * @param title dialog的标题
 * @param content dialog的内容
 * @param positiveButton 确定按钮
 * @param negativeButton 取消按钮
 * @param type dialog类型
 * @param negativeBtnVisibility 取消按钮是否可见 true.不可见需要传false
 * @param cancelable 是否可通过返回键/点击外部关闭 true
 *
 */
data class DialogDataInfo(
    var visibility: Boolean = false,
    var title: String = "",
    var content: String = "",
    var positiveButton: String = "",
    var negativeButton: String = "",
    var type: InfoDialogTypeEnum = InfoDialogTypeEnum.NO_NETWORK,
    var negativeBtnVisibility: Boolean = true,
    var cancelable: Boolean = true,
)
