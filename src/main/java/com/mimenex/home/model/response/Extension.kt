/*
 * Holds optional extension fields of a response, read by Gson from snake_case JSON keys into
 * camelCase properties through the annotations. Every property is a nullable String that defaults
 * to null, so a key that is absent from the JSON leaves its property null. Numeric, ID and yes/no
 * values such as the bucket capacity or the lengthening-arm flag also stay text, so callers must
 * parse them.
 */
package com.mimenex.home.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor on
 * the JVM. Gson can build instances through it, and the declared null defaults then apply. Note
 * that one key, TCC_type_id, is mixed case and must match exactly.
 */
data class Extension(
    /**
     * 发动机铭牌
     */
    @SerializedName("engine_nameplate")
    var engineNameplate: String? = null,


    /**
     * 车铭牌
     */
    @SerializedName("car_nameplate")
    var carNameplate: String? = null,


    /**
     * 出厂编号图片
     */
    @SerializedName("sn_pic")
    var snPic: String? = null,


    /**
     * 车辆作业图
     */
    @SerializedName("car_work_pic")
    var carWorkPic: String? = null,


    /**
     * 使用车辆用处ID
     */
    @SerializedName("car_usage")
    var carUsage: String? = null,


    /**
     * 车辆所属
     */
    @SerializedName("car_belong")
    var carBelong: String? = null,

    /**
     * 额定斗容（m³）
     */
    @SerializedName("rated_bucket_capacity")
    var ratedBucketCapacity: String? = null,

    /**
     * 用户姓名
     */
    @SerializedName("user_name")
    var userName: String? = null,

    /**
     * 用户角色
     */
    @SerializedName("user_role")
    var userRole: String? = null,


    /**
     * 司机出车日常检查--制造部
     */
    @SerializedName("common_condition_zzj")
    var commonConditionZzj: String? = null,

    /**
     * 老板打点作业材质明细
     */
    @SerializedName("common_work_material")
    var commonWorkMaterial: String? = null,


    /**
     * 是否加长臂
     */
    @SerializedName("is_lengthening_arm")
    var isLengtheningArm: String? = null,

    /**
     * TCC机型ID
     */
    @SerializedName("TCC_type_id")
    var tccTypeId: String? = null,

    /**
     * 变速箱类型id
     */
    @SerializedName("gearbox_type_id")
    var gearboxTypeId: String? = null,

    /**
     * 后桥类型id
     */
    @SerializedName("axle_type_id")
    var axleTypeId: String? = null
)
