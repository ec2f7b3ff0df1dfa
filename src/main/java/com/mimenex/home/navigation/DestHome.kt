/*
 * Defines the home module's navigation destinations as a closed set of singleton objects, each
 * holding one route string. Callers pick a destination object and read its `route`; no other state
 * exists. Most routes are fixed literals. The routes with one braced segment (`{prepareParams}`,
 * `{codeDetail}`, `{chooseStation}`, `{workNumber}`) are patterns that declare a single path
 * argument, so that segment must be replaced with a real value when navigating to the page. For
 * example, `MaintenanceTrackingDetailPage` would become `home_maintenance_tracking_page/` followed
 * by a work number.
 */
package com.mimenex.home.navigation

import androidx.compose.runtime.Immutable

@Immutable
sealed class DestHome(
    val route: String
) {

    // 首页
    @Immutable
    data object HomePage : DestHome("home_page")

    // 新闻资讯列表页面
    @Immutable
    data object NewsListPage : DestHome("home_inquiry_publication_list_page")

    // 新闻资讯详情页面
    @Immutable
    data object NewsDetailPage : DestHome("home_inquiry_publication_detail_page")

    // 浏览器页面
    @Immutable
    data object BrowserPage : DestHome("home_browser_page")

    // 选择品牌型号
    @Immutable
    data object VehicleBrandSelectPage : DestHome("home_vehicle_brand_select_page")

    // 查看保养手册
    @Immutable
    data object ViewMaintenanceManualPage : DestHome("home_view_maintenance_manual_page")

    // 编辑扫描表单或编辑已提交的扫描表单
    @Immutable
    data object ScannerFormsPage : DestHome("home_scanner_forms_page/{prepareParams}")

    // 查看已提交的扫描表单
    @Immutable
    data object ScannerFormsSubmittedPage : DestHome("home_scanner_forms_submitted_page/{prepareParams}")
    // 发动机列表页面
    @Immutable
    data object MyEnginePage : DestHome("home_my_engine_page")
    // 发动机设置页面
    @Immutable
    data object EngineSettingPage : DestHome("home_engine_setting_page")
    // 添加发动机页面
    @Immutable
    data object AddEnginePage : DestHome("home_add_engine_page")
    // 获取我的动力电池页面
    @Immutable
    data object MyPowerBatteryPage : DestHome("home_my_battery_page")
    // 动力电池设置页面
    @Immutable
    data object BatterySettingPage : DestHome("home_battery_setting_page")
    // 添加动力电池页面
    @Immutable
    data object AddBatteryPage : DestHome("home_add_battery_page")
    // 发动机经销商列表
    @Immutable
    data object EngineDealerListPage : DestHome("home_engine_dealer_page")
    // 驾伴盒绑定页面
    @Immutable
    data object DrivingCompanionBoxBindingPage : DestHome("home_driving_companion_box_binding_page")
    // 驾伴盒解绑定页面
    @Immutable
    data object DrivingCompanionBoxUnbindingPage : DestHome("home_driving_companion_box_unbinding_page")
    // 故障码页面
    @Immutable
    data object FaultCodePage : DestHome("home_fault_code_page")
    // 查看故障码详情页面
    @Immutable
    data object FaultCodeDetailPage : DestHome("home_fault_code_detail_page/{codeDetail}")
    // 设置故障描述页面
    @Immutable
    data object FaultDescriptionSelectPage : DestHome("home_fault_description_page")

    /** 服务维保型 */
    @Immutable
    data object ServiceMaintenancePage : DestHome("home_service_maintain_page")

    /** 选择服务站 */
    @Immutable
    data object ServiceStationPage : DestHome("home_service_station_page/{chooseStation}")

    /** 跳转服务维保工单的预约列表 */
    @Immutable
    data object ServiceMaintenanceOrdersPage : DestHome("home_maintenance_record_page")

    /** 工单追踪列表 */
    @Immutable
    data object MaintenanceTrackingListPage : DestHome("home_maintenance_tracking_list_page")

    /** 工单追踪 - 工单详情页面 */
    @Immutable
    data object MaintenanceTrackingDetailPage : DestHome("home_maintenance_tracking_page/{workNumber}")

    /** 工单提交成功页面 */
    @Immutable
    data object MaintenanceSubmittedNavPage : DestHome("home_maintenance_submitted_page/{workNumber}")

    /** 工单评分数据提交页面 */
    @Immutable
    data object MaintenanceOrderScorePage : DestHome("home_maintain_record_score_page/{prepareParams}")

    /** 工单评分跳转word页面 */
    @Immutable
    data object MaintenanceSubmitPage : DestHome("home_maintenance_submit_page/{prepareParams}")
    /** 清除故障码页面(无故障码数据处理页面) */
    @Immutable
    data object OneKeyClearCodeNoDataPage : DestHome("home_one_key_clear_code_no_data_page")
    /** 清除故障码页面 */
    @Immutable
    data object OneKeyClearCodePage : DestHome("home_one_key_clear_code_page")
    /** 清除故障码结果页面 */
    @Immutable
    data object OneKeyClearCodeResultPage : DestHome("home_one_key_clear_code_result_page")
    // 我的预约列表页面
    @Immutable
    data object MyAppointmentListPage : DestHome("home_my_appointment_list_page")

}
