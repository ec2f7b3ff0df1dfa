/*
 * Maps one engine record from JSON through Gson annotations onto mutable, nullable properties that
 * all default to null, so a key missing from the payload leaves its property null. Several
 * properties list an alternate key, letting two payload shapes fill the same field; if both keys
 * arrive in one object, Gson keeps the value it reads last. buyTime carries no annotation and
 * binds under Gson's field naming for that property name. Nested boxInfo entries deserialize into
 * BoxInfo objects. The only logic is isTopBattery, which reads the isFirst flag.
 */
package com.mimenex.home.model.response

import com.google.gson.annotations.SerializedName

/**
 * 发动机信息
 */
data class EngineInfo(
    /**
     * 发动机id
     */
    @SerializedName("engineId")
    var engineId: String? = null,

    /**
     * 用户名
     */
    @SerializedName("userCode")
    var userCode: String? = null,

    @SerializedName("licensePath")
    var licensePath: String? = null,

    /**
     * 车牌号
     */
    @SerializedName("carNum")
    var carNum: String? = null,

    /**
     * 发动机编码
     */
    @SerializedName(value = "engineCode", alternate = ["engineNo"])
    var engineCode: String? = null,

    var buyTime: String? = null,

    /**
     * 行业类型
     */
    @SerializedName(value = "industryType", alternate = ["industryCode"])
    var industryType: String? = null,

    /**
     * 行业名称
     */
    @SerializedName(value = "industryName", alternate = ["industry"])
    var industryName: String? = null,

    /**
     * 车主使用用途
     */
    @SerializedName("carPurpose")
    var carPurpose: String? = null,

    /**
     * 车主使用用途名称
     */
    @SerializedName("carPurposeName")
    var carPurposeName: String? = null,

    /**
     * 工厂编码(品牌)
     */
    @SerializedName(value = "brandCode", alternate = ["factoryCode"])
    var brandCode: String? = null,

    /**
     * 工厂名称(品牌)
     */
    @SerializedName(value = "brandName", alternate = ["factoryName"])
    var brandName: String? = null,

    /**
     * 绑定类型
     */
    @SerializedName("bindingType")
    var bindingType: Int? = null,

    /**
     * 是否第一次绑定
     */
    @SerializedName("isFirst")
    var isFirst: Int? = null,

    /**
     * 蓝牙序列号
     */
    @SerializedName("serialNumber")
    var serialNumber: String? = null,

    /**
     *  激活标识
     */
    @SerializedName("activation")
    var activation: String? = null,

    /**
     * 手机号
     */
    @SerializedName("enginePhone")
    var enginePhone: String? = null,

    /**
     * 汽车购买时间
     */
    @SerializedName("carTime")
    var carTime: String? = null,

    /**
     * 备注
     */
    @SerializedName("remark")
    var remark: String? = null,

    @SerializedName("isZdxFirst")
    var isZdxFirst: Int? = null,

    /**
     * 激活人
     */
    @SerializedName("activatedBy")
    var activatedBy: String? = null,

    /**
     * 解绑时间
     */
    @SerializedName("unbindingTime")
    var unbindingTime: String? = null,

    /**
     * 解绑次数
     */
    @SerializedName("unbindingCount")
    var unbindingCount: String? = null,

    /**
     * 车主车牌号
     */
    @SerializedName("plateNumber")
    var plateNumber: String? = null,

    /**
     * 用户名称
     */
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("unitName")
    var unitName: String? = null,

    /**
     * 订单号
     */
    @SerializedName("orderNo")
    var orderNo: String? = null,

    /**
     * 发动机型号
     */
    @SerializedName("engineModel")
    var engineModel: String? = null,

    /**
     * 发动机系列
     */
    @SerializedName(value = "engineSeries", alternate = ["series"])
    var engineSeries: String? = null,

    /**
     * 创建时间
     */
    @SerializedName("createTime")
    var createTime: String? = null,

    /**
     * 动力类型
     */
    @SerializedName("powerType")
    var powerType: String? = null,

    /**
     * 数据标识
     */
    @SerializedName("dataFlag")
    var dataFlag: String? = null,

    /**
     * 总工作小时数
     */
    @SerializedName("totalMileage")
    var totalMileage: String? = null,

    /**
     * 服务箱详情
     */
    @SerializedName("boxInfo")
    var boxInfo: List<BoxInfo>? = null
) {
    /**
     * isFirst 为 0 时返回 true
     */
    fun isTopBattery(): Boolean {
        // The result is true only when isFirst holds exactly 0. For example, a payload with
        // isFirst 0 gives true, isFirst 1 gives false, and a missing or null isFirst fails the
        // null check and gives false. Any value other than 0, negative numbers included, counts as
        // false.
        return isFirst != null && isFirst == 0
    }
}
