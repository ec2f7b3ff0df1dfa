/*
 * Registers the home module's screens on a Navigation Compose graph. Each DestHome route maps to
 * the composable page that renders it, and every page gets the same NavHostController so pages can
 * navigate to one another. Routes carry either no arguments, plain strings, a boolean, or a JSON
 * string that GsonUtils decodes into a typed parameter object before the page is built. Some
 * routes use DestHome's route pattern as it is, while others append path or query placeholders
 * here. Callers must therefore build navigation strings that match the exact pattern registered in
 * this function.
 */
package com.mimenex.home.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.blankj.utilcode.util.GsonUtils
import com.mimenex.home.model.response.BatteryInfo
import com.mimenex.home.model.response.DealerInfo
import com.mimenex.home.model.response.FaultCodeInfo
import com.mimenex.home.view.HomePage
import com.mimenex.home.view.browser.BrowserPage
import com.mimenex.home.view.faultcode.FaultCodePage
import com.mimenex.home.view.faultcode.detail.FaultCodeDetailPage
import com.mimenex.home.view.myengine.MyEnginePage
import com.mimenex.home.view.myengine.add.AddEnginePage
import com.mimenex.home.view.myengine.box.binding.DrivingCompanionBoxBindingPage
import com.mimenex.home.view.myengine.box.unbinding.DrivingCompanionBoxUnbindingPage
import com.mimenex.home.view.myengine.brand.VehicleBrandSelectPage
import com.mimenex.home.view.myengine.manual.ViewMaintenanceManualPage
import com.mimenex.home.view.myengine.onekeyclearcode.OneKeyClearCodeNoDataPage
import com.mimenex.home.view.myengine.onekeyclearcode.OneKeyClearCodePage
import com.mimenex.home.view.myengine.onekeyclearcode.OneKeyClearCodeResultPage
import com.mimenex.home.view.myengine.setting.EngineSettingPage
import com.mimenex.home.view.mypowerbattery.MyPowerBatteryPage
import com.mimenex.home.view.mypowerbattery.add.AddBatteryPage
import com.mimenex.home.view.mypowerbattery.setting.BatterySettingPage
import com.mimenex.home.view.news.NewsListPage
import com.mimenex.home.view.news.detail.NewsDetailPage
import com.mimenex.home.view.scanner.ScannerFormsPage
import com.mimenex.home.view.scanner.ScannerFormsPrepareParams
import com.mimenex.home.view.scanner.dealer.EngineDealerListPage
import com.mimenex.home.view.scanner.submitted.ScannerFormsSubmittedPage
import com.mimenex.home.view.scanner.submitted.ScannerFormsSubmittedPrepareParams
import com.mimenex.home.view.service.appointment.AppointmentListPage
import com.mimenex.home.view.service.maintenance.ServiceMaintenancePage
import com.mimenex.home.view.service.maintenance.record.MaintenanceOrderScorePrepareParams
import com.mimenex.home.view.service.maintenance.record.MaintenanceOrdersPage
import com.mimenex.home.view.service.maintenance.record.score.MaintenanceOrderScorePage
import com.mimenex.home.view.service.maintenance.submit.MaintenancePrepareParams
import com.mimenex.home.view.service.maintenance.submit.MaintenanceSubmitPage
import com.mimenex.home.view.service.maintenance.submit.fault.MaintenanceFaultSelectPage
import com.mimenex.home.view.service.maintenance.submitted.MaintenanceSubmittedNavPage
import com.mimenex.home.view.service.station.ServiceStationPage
import com.mimenex.home.view.service.tracking.MaintenanceTrackingListPage
import com.mimenex.home.view.service.tracking.detail.MaintenanceTrackingDetailPage

/**
 * 设置路由
 */
fun NavGraphBuilder.homeNavGraph(navController: NavHostController) {
    //维修费用填写格式
    composable(
        DestHome.MaintenanceSubmitPage.route,
        listOf(navArgument("prepareParams") { type = NavType.StringType })
    ) {
        // When the prepareParams string is present, it is parsed as JSON into
        // MaintenancePrepareParams. When the bundle or the key is null, the let block is skipped
        // and the destination composes nothing, leaving an empty screen. Nothing here catches a
        // parse failure thrown by GsonUtils.fromJson.
        it.arguments?.getString("prepareParams")?.let { prepareParams ->
            val params: MaintenancePrepareParams = GsonUtils.fromJson(prepareParams, MaintenancePrepareParams::class.java)
            MaintenanceSubmitPage(navController, params)
        }
    }

    //扫码提交表单，跳转填写表单页面
    composable(
        DestHome.ScannerFormsPage.route,
        listOf(navArgument("prepareParams") { type = NavType.StringType })
    ) {
        // Same JSON decode as the maintenance submit route, here into ScannerFormsPrepareParams.
        // Gson maps JSON keys onto the class's fields, so the caller must serialize with matching
        // field or serialized names.
        it.arguments?.getString("prepareParams")?.let { prepareParams ->
            val params: ScannerFormsPrepareParams = GsonUtils.fromJson(prepareParams, ScannerFormsPrepareParams::class.java)
            ScannerFormsPage(navController, params)
        }
    }

    //维修费用填写提交后跳转
    composable(
        DestHome.MaintenanceSubmittedNavPage.route,
        listOf(navArgument("workNumber") { type = NavType.StringType })
    ) {
        // workNumber goes to the page as a raw string, with no decoding; a null bundle or key
        // leaves the screen empty.
        it.arguments?.getString("workNumber")?.let { workNumber ->
            MaintenanceSubmittedNavPage(navController, workNumber)
        }
    }

    //扫码提交表单提交后跳转
    composable(
        DestHome.ScannerFormsSubmittedPage.route,
        listOf(navArgument("prepareParams") { type = NavType.StringType })
    ) {
        // Decoded into ScannerFormsSubmittedPrepareParams, which is a separate type from the one
        // the scanner form page takes, so the two routes cannot share a JSON payload unless the
        // fields line up.
        it.arguments?.getString("prepareParams")?.let { prepareParams ->
            val params: ScannerFormsSubmittedPrepareParams = GsonUtils.fromJson(prepareParams, ScannerFormsSubmittedPrepareParams::class.java)
            ScannerFormsSubmittedPage(navController, params)
        }
    }

    //维修点
    composable(
        DestHome.ServiceStationPage.route,
        listOf(navArgument("chooseStation") { type = NavType.BoolType })
    ) {
        // Bundle.getBoolean returns false when the key is absent, so the let block is skipped only
        // if the whole arguments bundle is null. A missing chooseStation therefore reaches
        // ServiceStationPage as false.
        it.arguments?.getBoolean("chooseStation")?.let { chooseStation ->
            ServiceStationPage(navController, chooseStation)
        }
    }

    //故障代码
    composable(DestHome.FaultCodePage.route) {
        FaultCodePage(navController)
    }

    //故障代码详情
    composable(
        DestHome.FaultCodeDetailPage.route,
        listOf(navArgument("codeDetail") { type = NavType.StringType })
    ) {
        // The caller serializes a whole FaultCodeInfo as JSON under codeDetail, so the detail page
        // receives the full record from the navigation string.
        it.arguments?.getString("codeDetail")?.let { paramsJson ->
            val codeInfo: FaultCodeInfo = GsonUtils.fromJson(paramsJson, FaultCodeInfo::class.java)
            FaultCodeDetailPage(navController, codeInfo)
        }
    }

    //首页
    composable(DestHome.HomePage.route) {
        HomePage(navController)
    }

    //我的设备Home
    composable(DestHome.MyEnginePage.route) {
        MyEnginePage(navController)
    }

    //添加发动机
    composable(DestHome.AddEnginePage.route) {
        AddEnginePage(navController)
    }

    //车型
    composable(DestHome.VehicleBrandSelectPage.route) {
        VehicleBrandSelectPage(navController)
    }

    //查看保养手册
    composable(
        DestHome.ViewMaintenanceManualPage.route + "?pdfPath={pdfPath}",
        listOf(navArgument("pdfPath") { type = NavType.StringType })
    ) {
        // The query placeholder is appended to DestHome's route here, so callers navigate with the
        // route followed by ?pdfPath=value. An absent value becomes the empty string, so the page
        // always receives a non-null path.
        val pdfPath: String = it.arguments?.getString("pdfPath") ?: ""
        ViewMaintenanceManualPage(navController, pdfPath)
    }

    //我的设备设置页面
    composable(
        DestHome.EngineSettingPage.route + "?param={param}",
        listOf(navArgument("param") { type = NavType.StringType })
    ) {
        // Same optional query form as pdfPath; param is passed on raw, with "" when missing.
        val param: String = it.arguments?.getString("param") ?: ""
        EngineSettingPage(navController, param)
    }

    //内置浏览器
    composable(
        DestHome.BrowserPage.route + "?pageTitle={pageTitle}&loadUrl={loadUrl}",
        listOf(
            navArgument("pageTitle") { type = NavType.StringType },
            navArgument("loadUrl") { type = NavType.StringType }
        )
    ) {
        // For example, navigating with ?pageTitle=Help and no loadUrl gives pageTitle "Help" and
        // loadUrl null, which the elvis below turns into "", so BrowserPage receives ("Help", "").
        // A URL holding characters such as & or # must be URL-encoded by the caller, or the query
        // is cut at that character.
        val pageTitle: String = it.arguments?.getString("pageTitle") ?: ""
        val loadUrl: String? = it.arguments?.getString("loadUrl")
        BrowserPage(navController, pageTitle, loadUrl ?: "")
    }

    //经销商列表页面
    composable(
        DestHome.EngineDealerListPage.route + "?prepareParams={prepareParams}",
        listOf(navArgument("prepareParams") { type = NavType.StringType })
    ) {
        // DealerInfo is decoded from an appended query slot. Unlike the query routes that fall
        // back to "", a missing value here leaves the destination empty.
        it.arguments?.getString("prepareParams")?.let { prepareParams ->
            val params: DealerInfo = GsonUtils.fromJson(prepareParams, DealerInfo::class.java)
            EngineDealerListPage(navController, params)
        }
    }

    //保养服务首页
    composable(DestHome.ServiceMaintenancePage.route) {
        ServiceMaintenancePage(navController)
    }

    //我的保养记录列表
    composable(DestHome.MaintenanceTrackingListPage.route) {
        MaintenanceTrackingListPage(navController)
    }

    //维修记录详情
    composable(
        DestHome.MaintenanceTrackingDetailPage.route,
        listOf(navArgument("workNumber") { type = NavType.StringType })
    ) {
        // workNumber is passed raw, as on the maintenance-submitted route.
        it.arguments?.getString("workNumber")?.let { workNumber ->
            MaintenanceTrackingDetailPage(navController, workNumber)
        }
    }

    //我的预约
    composable(DestHome.MyAppointmentListPage.route) {
        AppointmentListPage(navController)
    }

    //我的订单
    composable(DestHome.ServiceMaintenanceOrdersPage.route) {
        MaintenanceOrdersPage(navController)
    }

    //维修单据评分
    composable(
        DestHome.MaintenanceOrderScorePage.route,
        listOf(navArgument("prepareParams") { type = NavType.StringType })
    ) {
        // Decoded into MaintenanceOrderScorePrepareParams; a null argument composes nothing.
        it.arguments?.getString("prepareParams")?.let { prepareParams ->
            val params: MaintenanceOrderScorePrepareParams =
                GsonUtils.fromJson(prepareParams, MaintenanceOrderScorePrepareParams::class.java)
            MaintenanceOrderScorePage(navController, params)
        }
    }
    //故障描述选择页
    composable(
        DestHome.FaultDescriptionSelectPage.route + "?faultCause={faultCause}",
        listOf(navArgument("faultCause") { type = NavType.StringType })
    ) {
        // faultCause comes from an appended query placeholder and becomes "" when absent, so the
        // select page never receives null.
        val faultCause: String? = it.arguments?.getString("faultCause")
        MaintenanceFaultSelectPage(navController, faultCause ?: "")
    }
    //一键清码无数据页
    composable(
        DestHome.OneKeyClearCodeNoDataPage.route + "?flag={flag}",
        listOf(navArgument("flag") { type = NavType.StringType })
    ) {
        // flag follows the same optional-query pattern, falling back to "".
        val flag: String = it.arguments?.getString("flag") ?: ""
        OneKeyClearCodeNoDataPage(navController, flag)
    }
    //一键清码故障码页
    composable(
        DestHome.OneKeyClearCodePage.route + "/{engineNo}?serialNo={serialNo}",
        listOf(navArgument("engineNo") { type = NavType.StringType })
    ) {
        // engineNo is a path segment after DestHome's route, so a navigation string must include
        // it, as in route + "/" + engineNo, to match this destination.
        val engineNo: String? = it.arguments?.getString("engineNo")
        OneKeyClearCodePage(navController, engineNo ?: "")
    }
    //一键清码结果页
    composable(
        DestHome.OneKeyClearCodeResultPage.route + "/{engineNo}?clearResult={clearResult}",
        listOf(
            navArgument("engineNo") { type = NavType.StringType },
            navArgument("clearResult") { type = NavType.StringType }
        )
    ) {
        // Both values fall back to "" when missing. engineNo is a path segment and clearResult a
        // query parameter, so a string shaped like route/ENGINE?clearResult=X fills both.
        val engineNo: String = it.arguments?.getString("engineNo") ?: ""
        val clearResult: String = it.arguments?.getString("clearResult") ?: ""
        OneKeyClearCodeResultPage(navController, engineNo, clearResult)
    }
    //司机伴侣盒子绑定页
    composable(
        DestHome.DrivingCompanionBoxBindingPage.route + "?param={param}",
        listOf(navArgument("param") { type = NavType.StringType })
    ) {
        // The binding and unbinding pages share the ?param= form and both receive the raw string,
        // with "" as the fallback.
        val param: String = it.arguments?.getString("param") ?: ""
        DrivingCompanionBoxBindingPage(navController, param)
    }
    //司机伴侣盒子解绑页
    composable(
        DestHome.DrivingCompanionBoxUnbindingPage.route + "?param={param}",
        listOf(navArgument("param") { type = NavType.StringType })
    ) {
        val param: String = it.arguments?.getString("param") ?: ""
        DrivingCompanionBoxUnbindingPage(navController, param)
    }

    //我的电池
    composable(DestHome.MyPowerBatteryPage.route) {
        MyPowerBatteryPage(navController)
    }
    //电池设置
    composable(
        DestHome.BatterySettingPage.route + "?prepareParams={prepareParams}",
        listOf(navArgument("prepareParams") { type = NavType.StringType })
    ) {
        // BatteryInfo is decoded from JSON in an optional query slot. If prepareParams is absent,
        // the destination renders nothing instead of a default settings page.
        it.arguments?.getString("prepareParams")?.let { prepareParams ->
            val params: BatteryInfo =
                GsonUtils.fromJson(prepareParams, BatteryInfo::class.java)
            BatterySettingPage(navController, params)
        }
    }
    //添加电池
    composable(DestHome.AddBatteryPage.route) {
        AddBatteryPage(navController)
    }
    //新闻列表
    composable(DestHome.NewsListPage.route) {
        NewsListPage(navController)
    }
    //新闻详情
    composable(
        DestHome.NewsDetailPage.route + "?param={param}",
        listOf(navArgument("param") { type = NavType.StringType })
    ) {
        // News detail reads its param from the query string and falls back to "", as the other
        // ?param= routes do.
        val param: String = it.arguments?.getString("param") ?: ""
        NewsDetailPage(navController, param)
    }
}
