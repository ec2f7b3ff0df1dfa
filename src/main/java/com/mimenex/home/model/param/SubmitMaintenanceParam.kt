/*
 * Collects the fields of a maintenance request into one mutable data class that Gson maps to JSON,
 * with each property under the key named in its SerializedName annotation. Fault descriptions and
 * images are lists of strings. Coordinates, mileage and the reservation and arrival times stay
 * plain strings, so any parsing or formatting happens outside this class.
 */
package com.mimenex.home.model.param

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an empty instance can be built and then filled field by field.
 * Because maintenanceType is a non-null Int, it always carries a number and is 0 when left unset.
 */
data class SubmitMaintenanceParam(

    /**
     * 联系人
     */
    @SerializedName("contacts")
     var  contacts: String? = null,

    /**
     * SN/VIN码
     */
    @SerializedName("engineCode")
     var engineCode: String? = null,

    /**
     * 故障地址
     */
    @SerializedName("faultAddress")
     var faultAddress: String? = null,

    /**
     * 故障描述
     */
    @SerializedName("faultDesc")
     var faultDesc: MutableList<String>? = null,

    /**
     * 故障图片
     */
    @SerializedName("faultImg")
     var faultImg: MutableList<String>? = null,

    /**
     * 纬度
     */
    @SerializedName("latitude")
     var latitude: String? = null,

    /**
     * 经度
     */
    @SerializedName("longitude")
     var longitude: String? = null,

    /**
     * 维修类型
     */
    @SerializedName("maintenanceType")
    var maintenanceType: Int = 0,

    /**
     * 预约结束时间
     */
    @SerializedName("reserveEnd")
     var reserveEnd: String? = null,

    /**
     * 预约开始时间
     */
    @SerializedName("reserveStart")
    var reserveStart: String? = null,

    /**
     * 服务站工号
     */
    @SerializedName("serviceCode")
     var  serviceCode: String? = null,

    /**
     * 服务站名称
     */
    @SerializedName("serviceStation")
     var  serviceStation: String? = null,

    /**
     * 电话
     */
    @SerializedName("tel")
     var tel: String? = null,

    /**
     * 公里数/小时数
     */
    @SerializedName("totalMileage")
     var totalMileage: String? = null,

    /**
     * 用户编号
     */
    @SerializedName("userCode")
     var  userCode: String? = null,

    /**
     * 车辆到达时间
     */
    @SerializedName("vehicleTime")
     var vehicleTime: String? = null,

)
