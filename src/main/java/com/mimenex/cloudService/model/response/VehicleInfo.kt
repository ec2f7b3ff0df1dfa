/*
 * Holds one snapshot of vehicle and engine readings as mutable properties with no logic of its
 * own. Most readings are nullable Strings that start as null. totalOilConsume is a nullable Double
 * instead, and ureaTankLevel is a non-null String.
 */
package com.mimenex.cloudService.model.response

/**
 * With no constructor parameters, an instance starts with every default and is filled by setting
 * properties one at a time.
 */
class VehicleInfo {
    /***转速信息*/
    var rotateSpeed: String? = null;
    /***参考扭矩*/
    var referenceTorque: String? = null
    /***实际扭矩百分比*/
    var realityTorquePercent: String? = null
    /***摩擦扭矩百分比*/
    var rubTorquePercent: String? = null

    /***车辆速度*/
    var speed: String? = null
    /***里程*/
    var odometer: String? = null
    /***瞬时油耗*/
    var instantOilConsume: String? = null
    /***累计油耗*/
    var totalOilConsume: Double? = null
    /***电池电压*/
    var batteryPress: String? = null
    /***累计运行时间*/
    var totalRuntime: String? = null

    /***大气压力*/
    var atmospherePressure: String? = null
    /***发动机油温*/
    var engineOilTemp: String? = null
    /***冷却水温*/
    var coolWaterTemp: String? = null
    /***进气温度*/
    var iiaTemp: String? = null
    /***油箱液位*/
    var tankLevel: String? = null
    /***进气压力*/
    var iiaPress: String? = null
    /***油门踏板*/
    var acceleratorPedal: String? = null
    /***发动机机油压力*/
    var engineOilPress: String? = null
    /***燃油温度*/
    var fuelOilTemp: String? = null
    /***尿素液位*/
    var ureaTankLevel: String = ""
    /***刹车状态*/
    var brakeSwithStatus: String? = null


    /***排气温度*/
    var exhaustTemp: String? = null
    /**
     * Like most readings here it is a nullable String, so an unset value stays null.
     */
    var atmosphereTemp: String? = null
}
