/*
 * Defines a fixed catalogue of vehicle running metrics for the vehicle analysis view, each paired
 * with a display label, a parameter key, a label width, a chart type and a unit. RunningInfo only
 * namespaces the sealed DataSource hierarchy, and every entry is a data object singleton, so
 * callers can pick or list metrics by type with exhaustive `when` checks.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

object RunningInfo {

    /**
     * Each entry carries a Chinese display label, a parameter key string, a label width (100
     * unless overridden), an integer chart type and a unit suffix, which may be empty.
     */
    sealed class DataSource(
        val itemName: String,
        val parameter: String,
        val itemNameWidth: Int = 100,
        val chartType: Int,
        val chartUnit: String,
    ) {

        /**
         * The first five entries keep the default width of 100, use chart type 0 and have a
         * non-empty unit.
         */
        data object Mileage : DataSource(itemName = "里程", parameter = "odometer", chartType = 0, chartUnit = "km")
        data object OperationTime : DataSource(itemName = "运行时长", parameter = "operation_duration", chartType = 0, chartUnit = "h")
        data object IdleTime : DataSource(itemName = "怠速时长", parameter = "idling_duration", chartType = 0, chartUnit = "h")
        data object FuelConsumption : DataSource(itemName = "耗油量", parameter = "oil_consumption", chartType = 0, chartUnit = "L")
        data object AverageFuelConsumption : DataSource(itemName = "平均油耗", parameter = "avg_oil_consumption", chartType = 0, chartUnit = "L/100km")
        /**
         * In this list, chart type 1 is used only here and in SpeedPercentage, and both use the
         * "%" unit.
         */
        data object RpmPercentage : DataSource(
            itemName = "转速占比",
            parameter = "engine_speed_ratio",
            chartType = 1,
            chartUnit = "%",
        )

        data object SpeedPercentage : DataSource(
            itemName = "车速占比",
            parameter = "vehicle_speed_ratio",
            chartType = 1,
            chartUnit = "%",
        )

        /**
         * The width is raised to 150 because this label is longer than the earlier ones.
         */
        data object EngineCoolantTemperature : DataSource(
            itemName = "发动机冷却液温度",
            parameter = "engine_cooling_temperature",
            itemNameWidth = 150,
            chartType = 0,
            chartUnit = "℃"
        )

        /**
         * From here on, every entry has an empty chartUnit.
         */
        data object CrankshaftSpeed : DataSource(itemName = "曲轴转速", parameter = "epm_neng", chartType = 0, chartUnit = "")

        data object RailPressureSensor : DataSource(itemName = "轨压传感器", parameter = "railp_pflt", itemNameWidth = 110, chartType = 0, chartUnit = "")
        data object IntakeAirTemperaturePressure : DataSource(itemName = "进气温度压力传感器", parameter = "air_tcacds", itemNameWidth = 165, chartType = 0, chartUnit = "")

        /**
         * At 185, this and OilTemperatureSensor have the widest label width, which fits their
         * longer labels with a parenthesised suffix.
         */
        data object OilPressureSensor : DataSource(itemName = "机油压力传感器(主油道)", parameter = "oil_pswmp", itemNameWidth = 185, chartType = 0, chartUnit = "")

        data object OilTemperatureSensor : DataSource(itemName = "机油温度传感器(主油道)", parameter = "oil_tswmp", itemNameWidth = 185, chartType = 0, chartUnit = "")

        data object OilPressure : DataSource(itemName = "机油压力(滤前)", parameter = "oilfltus_pswmp", itemNameWidth = 140, chartType = 0, chartUnit = "")

        data object CrankcasePressure : DataSource(itemName = "曲轴箱压力传感器", parameter = "crcsp_p", itemNameWidth = 150, chartType = 0, chartUnit = "")
        data object VortexFrontTemperature : DataSource(itemName = "涡前温度传感器", parameter = "exh_ttrbnus", itemNameWidth = 125, chartType = 0, chartUnit = "")
        data object HighTemperatureWater : DataSource(itemName = "高温水传感器", parameter = "cengdst_t", itemNameWidth = 115, chartType = 0, chartUnit = "")
        data object LowerTemperatureWater : DataSource(itemName = "低温水传感器", parameter = "cengdst2_t", itemNameWidth = 115, chartType = 0, chartUnit = "")


    }
}
