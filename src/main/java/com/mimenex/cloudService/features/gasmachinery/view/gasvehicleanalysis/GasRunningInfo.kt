/*
 * A fixed catalogue of data items, each pairing a label string with a parameter key, a label
 * width, a chart type code and a unit string. It holds no state; callers pick one singleton object
 * and read its fields.
 */
package com.mimenex.cloudService.features.gasmachinery.view.gasvehicleanalysis

object GasRunningInfo {

    /**
     * Every subclass is a data object, so a when over DataSource can be exhaustive and each item
     * equals only itself; itemNameWidth falls back to 100 when omitted.
     */
    sealed class DataSource(
        val itemName: String,
        val parameter: String,
        val itemNameWidth: Int = 100,
        val chartType: Int,
        val chartUnit: String
    ) {
        data object Mileage : DataSource("里程", "odometer", chartType = 0, chartUnit = "km")
        data object OperationTime : DataSource("运行时长", "operation_duration", chartType = 0, chartUnit = "h")
        data object IdleTime : DataSource("怠速时长", "idling_duration", chartType = 0, chartUnit = "h")
        /**
         * Only the two ratio items use chartType 1, and both pair it with the % unit.
         */
        data object SpeedPercentage : DataSource("车速占比", "vehicle_speed_ratio", chartType = 1, chartUnit = "%")
        data object RpmPercentage : DataSource("转速占比", "engine_speed_ratio", chartType = 1, chartUnit = "%")
        data object FuelConsumption : DataSource("耗气量", "oil_consumption", chartType = 0, chartUnit = "kg")

        /**
         * An empty chartUnit appears here and on every later sensor item except the coolant
         * temperature one.
         */
        data object CrankshaftSpeed : DataSource("曲轴转速", "epm_neng", chartType = 0, chartUnit = "")
        data object AverageFuelConsumption : DataSource("平均气耗", "avg_oil_consumption", chartType = 0, chartUnit = "kg/100km")
        /**
         * Arguments are positional from here: 150 fills itemNameWidth, 0 fills chartType, then the
         * unit.
         */
        data object EngineCoolantTemperature : DataSource("发动机冷却液温度", "engine_cooling_temperature", 150, 0, "℃")
        data object IntakeAirTemperaturePressure : DataSource("进气温度压力传感器", "air_tcacds", 165, 0, "")
        data object CrankcasePressure : DataSource("曲轴箱压力传感器", "crcsp_p", 150, 0, "")

        data object HighTemperatureWater : DataSource("高温水传感器", "cengdst_t", 115, 0, "")
        data object OilPressure : DataSource("机油压力(滤前)", "oilfltus_pswmp", 140, 0, "")
        data object LowerTemperatureWater : DataSource("低温水传感器", "cengdst2_t", 115, 0, "")
        data object VortexFrontTemperature : DataSource("涡前温度传感器", "exh_ttrbnus", 125, 0, "")
        data object RailPressureSensor : DataSource("轨压传感器", "railp_pflt", 110, 0, "")
        data object OilTemperatureSensor : DataSource("机油温度传感器(主油道)", "oil_tswmp", 185, 0, "")

        data object OilPressureSensor : DataSource("机油压力传感器(主油道)", "oil_pswmp", 185, 0, "")
    }
}
