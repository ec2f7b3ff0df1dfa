/*
 * Lists every navigation destination as one sealed class, so each screen's route string is defined
 * only once. Every route is stored in `route`. Most members are singletons whose route is a
 * pattern, where names in braces such as `{engineCode}` are path arguments that the navigation
 * graph reads back under those same names. `Article` is different: it builds a concrete path from
 * its own fields, with `id` in the path and `title` as a query. Every level is marked `@Stable`
 * for Compose.
 */
package com.mimenex.cloudService.navigation

import androidx.compose.runtime.Stable

@Stable
sealed class NavRoute(val route: String) {

    /**
     * This route has no placeholders, so the same string serves as both the registered pattern and
     * the path to navigate to.
     */
    @Stable
    data object ThirdLevelPage : NavRoute("third_level_page")

    /**
     * Like `ThirdLevelPage`, this route takes no arguments.
     */
    @Stable
    data object SecondLevelPage : NavRoute("second_level_page")

    /**
     * The route is built when the object is created, so `Article(5, "abc")` gives
     * "article/5?title=abc" and `Article(5)` gives "article/5?title=". The title is inserted as it
     * is. Two instances with equal `id` and `title` are equal.
     */
    @Stable
    data class Article(val id: Int, val title: String = "") :
        NavRoute("article/$id?title=$title")

    /**
     * A concrete path must supply both segments, engine code first and then cloud service type.
     */
    @Stable
    data object VehicleAnalysisPageRoute : NavRoute("vehicle_analysis_page/{engineCode}/{cloudServiceType}")

    /**
     * This route has the same argument names as `VehicleAnalysisPageRoute`, so only the leading
     * segment tells the two apart.
     */
    @Stable
    data object GasVehicleAnalysisPageRoute : NavRoute("gas_vehicle_analysis_page/{engineCode}/{cloudServiceType}")

    /**
     * 维修保养记录界面
     */
    @Stable
    data object MaintenanceRecordPageRoute : NavRoute("maintenance_record_page/{engineCode}/{plateNumber}/{cloudServiceType}")

    /**
     * 燃气车司机建议界面
     */
    @Stable
    data object GasDriverAdvicePageRoute : NavRoute("gas_driver_advice_page/{engineCode}/{plateNumber}")

    /**
     * 司机建议界面
     */
    @Stable
    data object DriverAdvicePageRoute : NavRoute("driver_advice_page/{engineCode}/{plateNumber}")

    /**
     * 行程报表
     */
    @Stable
    data object MonthDataPageRoute : NavRoute("month_data_page/{engineCode}/{plateNumber}/{cloudServiceType}")

    /**
     * 车辆位置地图
     */
    @Stable
    data object LocationMapPageRoute: NavRoute("location_map_page/{engineCode}/{plateNumber}/{latitudeBd09}/{longitudeBd09}")

    /**
     * 历史轨迹
     */
    @Stable
    data object VehicleTrackPageRoute: NavRoute("vehicle_track_page/{engineCode}")

    /**
     * The `{url}` argument is a single path segment, so a value must fit in one segment to match
     * this pattern.
     */
    @Stable
    data object VehicleTrackDetailPageRoute: NavRoute("vehicle_track_detail_page/{url}")

    /**
     * The path prefix is "power_battery_" and not the class name. The `vin` argument is read under
     * that exact key.
     */
    @Stable
    data object BmsInformationPageRoute: NavRoute("power_battery_info_page/{vin}")

    /**
     * This route shares the `vin` key and the "power_battery_" prefix with the other battery
     * routes.
     */
    @Stable
    data object BmsFaultHistoryPageRoute: NavRoute("power_battery_fault_history_page/{vin}")

    /**
     * The path segment "operation" differs from the class name, so paths must be built from this
     * string.
     */
    @Stable
    data object BmsOperationStatisticsPageRoute: NavRoute("power_battery_operation_page/{vin}")

    /**
     * This route takes the same two arguments as the vehicle analysis route, in the same order.
     */
    @Stable
    data object MachineryAnalysisPageRoute : NavRoute("machinery_analysis_page/{engineCode}/{cloudServiceType}")

    /**
     * 燃油油耗排行
     */
    @Stable
    data object OilRankPageRoute : NavRoute("oil_rank_page/{engineCode}/{plateNumber}")

    /**
     * 气瓶监控
     */
    @Stable
    data object FuelTankLevelPageRoute : NavRoute("fuel_tank_level_page/{engineCode}/{plateNumber}/{cloudServiceType}")

    /**
     * 气瓶监控添加记录
     */
    @Stable
    data object FuelTankLevelAddRecordPageRoute : NavRoute("fuel_tank_level_add_record_page/{engineCode}/{recordId}/{dt}/{location}/{userFuelPay}/{userFuelVolume}")

    /**
     * 气瓶监控
     */
    @Stable
    data object MachineryFuelTankLevelPageRoute : NavRoute("machinery_fuel_tank_level_page/{engineCode}/{plateNumber}/{cloudServiceType}")

    /**
     * 气瓶监控添加记录
     */
    @Stable
    data object MachineryFuelTankLevelAddRecordPageRoute : NavRoute("machinery_fuel_tank_level_add_record_page/{engineCode}/{recordId}/{dt}/{location}/{userFuelPay}/{userFuelVolume}")

    /**
     * 实时数据
     */
    @Stable
    data object RealtimePageRoute : NavRoute("realtime_page/{engineCode}")

    /**
     * Abnormal 不一定是故障 也可能是其他原因
     */
    @Stable
    data object VehicleInspectAbNormalPageRoute : NavRoute("vehicle_inspect_abnormal_page/{engineCode}")

    /**
     * The path text is "ab_normal", while the vehicle variant uses "abnormal". Any code that
     * builds this path must use the exact spelling.
     */
    @Stable
    data object MachineryInspectAbNormalPageRoute : NavRoute("machinery_inspect_ab_normal_page/{engineCode}")

    /**
     * 增加车辆记录
     */
    @Stable
    data object AddMaintenanceRecordPageRoute : NavRoute("add_maintenance_record_page/{engineCode}")

    /**
     * The "_old" prefix keeps this route distinct from `AddMaintenanceRecordPageRoute`, which
     * takes the same argument.
     */
    @Stable
    data object AddMaintenanceRecordOldPageRoute : NavRoute("add_maintenance_record_old_page/{engineCode}")

    /**
     * 增加燃气车记录
     */
    @Stable
    data object AddGasMaintenanceRecordPageRoute : NavRoute("add_gas_maintenance_record_page/{engineCode}")

    /**
     * 燃气车维护记录
     */
    @Stable
    data object GasMaintenanceRecordPageRoute : NavRoute("gas_maintenance_record_page/{engineCode}")

    /**
     * OTA界面
     */
    @Stable
    data object OtaPageRoute : NavRoute("ota_page/{engineCode}")

    /**
     * 轻卡界面
     */
    @Stable
    data object LightTruckPageRoute : NavRoute("light_truck_page/{engineCode}")

    /**
     * This route takes only `engineCode`.
     */
    @Stable
    data object HistoryRecordPageRoute : NavRoute("history_record_page/{engineCode}")

    /**
     * 维修保养记录界面
     */
    @Stable
    data object MaintenanceRecordOldPageRoute : NavRoute("maintenance_record_old_page/{engineCode}")

    /**
     * 高级定制界面
     */
    @Stable
    data object HighCustomPageRoute : NavRoute("high_custom_page/{engineCode}")

    /**
     * 车队界面
     */
    @Stable
    data object MotorcadePageRoute : NavRoute("cloud_motorcade_page")

    /**
     * 添加车队
     */
    @Stable
    data object AddMotorcadePage : NavRoute("cloud_add_motorcade_page")

    /**
     * 考勤统计详情
     */
    @Stable
    data object CurrentStateRoute : NavRoute("attendance_statistics_detail_page/{motorcadeForHomeData}/{motorcadeCode}")

    /**
     * 考勤统计
     */
    @Stable
    data object AttendanceStatisticsRoute : NavRoute("attendance_statistics_page/{motorcadeCode}")

    /**
     * The arguments come in the order code, home data, count. `CurrentStateRoute` puts home data
     * before code, so each path must follow its own pattern.
     */
    @Stable
    data object EquipmentHealthPageRoute :
        NavRoute("equipment_health_page/{motorcadeCode}/{motorcadeForHomeData}/{vehicleCount}")

    /**
     *车辆油耗排行
     */
    @Stable
    data object FuelConsumptionRankingPageRoute :
        NavRoute("fuel_consumption_ranking_page/{motorcadeCode}")

    /**
     *驾驶行为
     */
    @Stable
    data object DrivingBehaviorPageRoute :
        NavRoute("driving_behavior_page/{motorcadeCode}/{motorcadeForHomeData}")

    /**
     *故障车辆
     */
    @Stable
    data object FaultyVehiclePageRoute :
        NavRoute("faulty_vehicle_page/{motorcadeCode}")

    /**
     * The argument key here is `vinCode`, not the `vin` used by the battery routes above, so each
     * one is read under its own name.
     */
    @Stable
    data object PowerBatteryPageRoute:
        NavRoute("power_battery_page/{vinCode}")

    /**
     * 故障车辆位置
     */
    @Stable
    data object VehicleFaultyLocationMapRoute :
        NavRoute("motorcade_vehicle_faulty_state/{engineCode}")
}
