package com.mimenex.cloudService.model.response

/*
*
* 车辆基本数据
*
* */
data class VehicleBaseInfo(
    /*
    *
    * 车牌颜色编码
    *
    * */
    val brandCode: String? = null,

    /*
    *
    * 车牌颜色名称
    *
    * */
    val brandName: String? = null,

    /*
    *
    * 车辆业务标识
    *
    * */
    val businessFlag: String? = null,

    /*
    *
    * 创建人
    *
    * */
    val createPerson: String? = null,

    /*
    *
    * 创建时间
    *
    * */
    val createTime: String? = null,

    /*
    *
    * 绑定状态
    *
    * */
    val dataFlag: Int? = null,

    /*
    *
    * ECU（电控单元）版本
    *
    * */
    val ecuVersion: String? = null,

    /*
    *
    * 发动机编号
    *
    * */
    val engineCode: String? = null,

    /*
    *
    * 来源
    *
    * */
    val origin: Int? = null,

    /*
    *
    * 来源标识
    *
    * */
    val originFlag: Int? = null,

    /*
    *
    * 车辆能源类型
    *
    * */
    val powerTypeFlag: Int? = null,

    /*
    *
    * 数据来源
    *
    * */
    val source: Int? = null,

    /*
    *
    * 终端编号
    *
    * */
    val terminalCode: String? = null,

    /*
    *
    * 终端ID
    *
    * */
    val terminalId: String? = null,

    /*
    *
    * 更新人
    *
    * */
    val updatePerson: String? = null,

    /*
    *
    * 更新时间
    *
    * */
    val updateTime: String? = null,

    /*
    *
    * 车辆种类
    *
    * */
    val vehicleFlag: Int? = null,

    /*
    *
    * 车牌号
    *
    * */
    val vehiclePlateCode: String? = null,

    /*
    *
    * 车架号
    *
    * */
    val vin: String? = null
)
