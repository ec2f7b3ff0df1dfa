/*
 * Defines the fixed set of chart data sources, each pairing a display label with a parameter key,
 * a chart type (0 bar, 1 pie), a unit and a label width that defaults to 100.
 */
package com.mimenex.cloudService.features.machinery.view.machineryanalysis

object MachineryRunningInfo {

    /**
     * Being sealed, a `when` over DataSource can cover every subtype without an else branch.
     */
    sealed class DataSource(
        val itemName: String,
        val parameter: String,
        val itemNameWidth: Int = 100,
        val chartType: Int,
        val chartUnit: String
    ) {
        // 0 柱状图
        data object OperationTime : DataSource("运行时长","operation_duration", chartType = 0, chartUnit = "h")
        data object IdleTime : DataSource("怠速时长","idling_duration", chartType = 0, chartUnit = "h")

        // 1 饼状图
        data object RpmPercentage : DataSource("转速占比","engine_speed_ratio", chartType = 1, chartUnit = "%")

        // 0 柱状图
        data object FuelConsumption : DataSource("耗油量","oil_consumption", chartType = 0, chartUnit = "L")
        data object AverageFuelConsumption : DataSource("平均油耗","avg_oil_consumption", chartType = 0, chartUnit = "L/100km")

        /**
         * The positional 150 fills itemNameWidth and overrides the default 100.
         */
        data object EngineCoolantTemperature : DataSource("发动机冷却液温度","engine_cooling_temperature", 150, chartType = 0, chartUnit = "℃")
    }

}
