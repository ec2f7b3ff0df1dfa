/*
 * Registers the cloud-service screens as Compose Navigation destinations in the caller's
 * NavGraphBuilder, so it has to run inside a NavHost builder before any of these routes is opened.
 * Each entry pairs a route pattern from NavRoute or DestCloudService with typed navArgument
 * declarations. When a route opens, Navigation parses the values into the back-stack entry's
 * Bundle, and the lambda reads them back with a fallback for missing data. It then passes them,
 * with the one shared NavHostController, to the page composable. Nothing checks at compile time
 * that the argument keys here, the placeholders in the route strings and each page's parameters
 * stay in step.
 */
package com.mimenex.cloudService.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.mimenex.cloudService.features.batterypower.view.BmsInformationPage
import com.mimenex.cloudService.features.custom.view.HighCustomPage
import com.mimenex.cloudService.features.batterypower.view.BmsOperationStatisticsPage
import com.mimenex.cloudService.features.batterypower.view.PowerBatteryPage
import com.mimenex.cloudService.features.batterypower.view.faulthistory.BmsFaultHistoryPage
import com.mimenex.cloudService.features.gasmachinery.view.driveadvice.GasDrivingAdvicePage
import com.mimenex.cloudService.features.gasmachinery.view.maintenace.AddGasMaintenanceRecordPage
import com.mimenex.cloudService.features.gasmachinery.view.maintenace.GasMaintenanceRecordPage
import com.mimenex.cloudService.features.home.view.CloudServicePage
import com.mimenex.cloudService.features.home.view.SecondLevelPage
import com.mimenex.cloudService.features.home.view.ThirdLevelPage
import com.mimenex.cloudService.features.machinery.view.machineryfueltank.MachineryFuelTankLevelAddRecordPage
import com.mimenex.cloudService.features.machinery.view.machineryfueltank.MachineryFuelTankLevelPage
import com.mimenex.cloudService.features.machinery.view.machineryinspect.MachineryInspectAbNormalPage
import com.mimenex.cloudService.features.machinery.view.machineryrealtime.MachineryRealtimePage
import com.mimenex.cloudService.features.motorcade.view.AddMotorcadePage
import com.mimenex.cloudService.features.motorcade.view.AttendanceStatisticsPage
import com.mimenex.cloudService.features.motorcade.view.CurrentStatePage
import com.mimenex.cloudService.features.motorcade.view.DrivingBehaviorPage
import com.mimenex.cloudService.features.motorcade.view.EquipmentHealthPage
import com.mimenex.cloudService.features.motorcade.view.FaultyVehiclePage
import com.mimenex.cloudService.features.motorcade.view.FuelConsumptionRanking
import com.mimenex.cloudService.features.motorcade.view.MotorcadePage
import com.mimenex.cloudService.features.motorcade.view.MotorcadeVehicleFaultyState
import com.mimenex.cloudService.features.vehicle.view.DrivingAdvicePage
import com.mimenex.cloudService.features.vehicle.view.HistoricalRecordPage
import com.mimenex.cloudService.features.vehicle.view.LightTruckPage
import com.mimenex.cloudService.features.vehicle.view.MonthDataPage
import com.mimenex.cloudService.features.vehicle.view.OilRankPage
import com.mimenex.cloudService.features.vehicle.view.OtaPage
import com.mimenex.cloudService.features.vehicle.view.fueltank.FuelTankLevelAddRecordPage
import com.mimenex.cloudService.features.vehicle.view.fueltank.FuelTankLevelPage
import com.mimenex.cloudService.features.vehicle.view.maintenace.AddMaintenanceRecordOldPage
import com.mimenex.cloudService.features.vehicle.view.maintenace.AddMaintenanceRecordPage
import com.mimenex.cloudService.features.vehicle.view.maintenace.MaintenanceRecordOldPage
import com.mimenex.cloudService.features.vehicle.view.maintenace.MaintenanceRecordPage
import com.mimenex.cloudService.features.vehicle.view.maps.LocationMapPage
import com.mimenex.cloudService.features.vehicle.view.maps.VehicleTrackDetailPage
import com.mimenex.cloudService.features.vehicle.view.maps.VehicleTrackPage
import com.mimenex.cloudService.features.vehicle.view.vehicleanalysis.GasVehicleAnalysisPage
import com.mimenex.cloudService.features.vehicle.view.vehicleanalysis.MachineryAnalysisPage
import com.mimenex.cloudService.features.vehicle.view.vehicleanalysis.VehicleAnalysisPage
import com.mimenex.cloudService.features.vehicle.view.vehicleinspect.VehicleInspectAbNormalPage

/**
 * The navController is captured by every destination lambda and handed straight to the page, so
 * every screen registered here pushes and pops on the same back stack as the rest of the host.
 */
fun NavGraphBuilder.cloudServiceNavGraph(navController: NavHostController) {

    // This is the entry screen of the graph. Its route declares no arguments, so the lambda
    // ignores the back-stack entry and passes only the controller.
    composable(DestCloudService.CloudServicePage.route){
        CloudServicePage(navController)
    }

    // This page and the next take no route arguments, so any data they show is not supplied
    // through the route.
    composable(NavRoute.SecondLevelPage.route){
        SecondLevelPage(navController)
    }

    composable(NavRoute.ThirdLevelPage.route){
        ThirdLevelPage(navController)
    }
    //油耗排行
    composable(
        NavRoute.OilRankPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
            navArgument("plateNumber") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // arguments?.getString yields null both when the Bundle is missing and when the key is
        // absent, so the elvis operator covers both cases. Here a missing plate falls back to an
        // empty string, while most later entries use "--".
        val plateNumber = backStackEntry.arguments?.getString("plateNumber") ?: ""
        // These arguments are positional and both values are strings. Swapping engineCode and
        // plateNumber would still compile and would silently hand the page the wrong values.
        OilRankPage(navController,engineCode,plateNumber)
    }
    //车辆分析/远程诊断/专业诊断
    composable(
        NavRoute.VehicleAnalysisPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
            navArgument("cloudServiceType") { type = NavType.IntType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // Bundle.getInt already returns 0 for an absent key, so "?: 0" only matters when the whole
        // Bundle is null. For example, a route carrying 2 gives 2, and a route missing the value
        // gives 0 either way.
        val cloudServiceType = backStackEntry.arguments?.getInt("cloudServiceType") ?: 0
        // Named arguments tie each value to its parameter, so reordering the page's parameters
        // cannot mix up engineCode and cloudServiceType.
        VehicleAnalysisPage(
            navController = navController,
            engineCode = engineCode,
            cloudServiceType = cloudServiceType
        )
    }
    //远程OTA
    composable(
        NavRoute.OtaPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // This is the single-argument pattern that many entries below repeat. Only engineCode is
        // declared, and the page receives an empty string when it is absent.
        OtaPage(navController,engineCode)
    }
    //车辆检测异常
    composable(
        NavRoute.VehicleInspectAbNormalPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // The abnormal-inspection page for vehicles gets only the engine code. A separate
        // machinery variant is registered further down with the same argument shape.
        VehicleInspectAbNormalPage(navController,engineCode)
    }
    //当前车辆油位
    composable(
        NavRoute.FuelTankLevelPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
            navArgument("plateNumber") { type = NavType.StringType },
            navArgument("cloudServiceType") { type = NavType.IntType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // A missing plate becomes "--", which a page can display as it stands, while a missing
        // engineCode stays empty.
        val plateNumber = backStackEntry.arguments?.getString("plateNumber") ?: "--"
        val cloudServiceType = backStackEntry.arguments?.getInt("cloudServiceType") ?: 0
        // The page takes engineCode, plateNumber and cloudServiceType in that order, matching the
        // order the values are read above.
        FuelTankLevelPage(navController,engineCode,plateNumber,cloudServiceType)
    }
    //当前车辆油位添加记录
    composable(
        NavRoute.FuelTankLevelAddRecordPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
            navArgument("recordId") { type = NavType.StringType },
            navArgument("dt") { type = NavType.StringType },
            navArgument("location") { type = NavType.StringType },
            navArgument("userFuelPay") { type = NavType.StringType },
            navArgument("userFuelVolume") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // recordId is declared as a string and passed through unchanged, so an absent id reaches
        // the page as "".
        val recordId = backStackEntry.arguments?.getString("recordId") ?: ""
        val dt = backStackEntry.arguments?.getString("dt") ?: ""
        val location = backStackEntry.arguments?.getString("location") ?: ""
        // The pay and volume values are declared as strings, so no numeric parsing happens in this
        // graph. A malformed amount therefore reaches the page as the raw text from the route.
        val userFuelPay = backStackEntry.arguments?.getString("userFuelPay") ?: ""
        val userFuelVolume = backStackEntry.arguments?.getString("userFuelVolume") ?: ""
        // Named arguments keep these six same-typed strings from being passed in the wrong order
        // if the page's signature changes.
        FuelTankLevelAddRecordPage(
            navController=navController,
            engineCode=engineCode,
            recordId=recordId,
            dt=dt,
            location=location,
            userFuelPay=userFuelPay,
            userFuelVolume=userFuelVolume,
        )
    }
    // This entry declares only engineCode and hands it to LightTruckPage positionally after the
    // controller.
    composable(
        NavRoute.LightTruckPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        LightTruckPage(navController,engineCode)
    }
    //维护保养
    composable(
        NavRoute.MaintenanceRecordPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
            navArgument("plateNumber") { type = NavType.StringType },
            navArgument("cloudServiceType") { type = NavType.IntType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // As in the fuel-tank entry, a missing plate becomes "--" rather than an empty string.
        val plateNumber = backStackEntry.arguments?.getString("plateNumber") ?: "--"
        val cloudServiceType = backStackEntry.arguments?.getInt("cloudServiceType") ?: 0
        // This entry shares the engineCode, plateNumber and cloudServiceType triple and the same
        // fallbacks with the fuel-tank, month-data and machinery fuel-tank entries. Callers
        // therefore build all four routes from the same three values.
        MaintenanceRecordPage(navController,engineCode,plateNumber,cloudServiceType)
    }
    //维护保养添加记录
    composable(
        NavRoute.AddMaintenanceRecordPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // Adding a maintenance record needs only the engine code. Plate number and service type
        // are not carried over from the list page through this route.
        AddMaintenanceRecordPage(navController,engineCode)
    }
    //维护保养(旧)
    composable(
        NavRoute.MaintenanceRecordOldPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // The old and new maintenance screens are separate destinations with separate routes.
        // Which one opens depends only on the route the caller navigates to.
        MaintenanceRecordOldPage(navController,engineCode)
    }
    //维护保养添加记录(旧)
    composable(
        NavRoute.AddMaintenanceRecordOldPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // This is the add-record counterpart of the old maintenance screen, also keyed only by
        // engineCode.
        AddMaintenanceRecordOldPage(navController,engineCode)
    }
    //驾驶建议
    composable(
        NavRoute.DriverAdvicePageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
            navArgument("plateNumber") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // The plate number again defaults to "--" when the route or Bundle lacks it.
        val plateNumber = backStackEntry.arguments?.getString("plateNumber") ?: "--"
        // There is no cloudServiceType here. Driving advice receives only the engine code and
        // plate.
        DrivingAdvicePage(navController,engineCode,plateNumber)
    }
    //月度数据
    composable(
        NavRoute.MonthDataPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
            navArgument("plateNumber") { type = NavType.StringType },
            navArgument("cloudServiceType") { type = NavType.IntType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        val plateNumber = backStackEntry.arguments?.getString("plateNumber") ?: "--"
        val cloudServiceType = backStackEntry.arguments?.getInt("cloudServiceType") ?: 0
        // Values are passed in the order engineCode, plateNumber, cloudServiceType, the same as
        // the other triple-argument pages.
        MonthDataPage(navController,engineCode,plateNumber,cloudServiceType)
    }
    //历史记录
    composable(
        NavRoute.HistoryRecordPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // The historical-record page is keyed by engineCode alone, with "" when absent.
        HistoricalRecordPage(navController,engineCode)
    }
    //车辆位置
    composable(
        NavRoute.LocationMapPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
            navArgument("plateNumber") { type = NavType.StringType },
            navArgument("latitudeBd09") { type = NavType.StringType },
            navArgument("longitudeBd09") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // The coordinates travel as strings. The "0.0" fallback keeps a missing value in a decimal
        // form rather than an empty string.
        val plateNumber = backStackEntry.arguments?.getString("plateNumber") ?: "--"
        val latitudeBd09 = backStackEntry.arguments?.getString("latitudeBd09") ?: "0.0"
        val longitudeBd09 = backStackEntry.arguments?.getString("longitudeBd09") ?: "0.0"
        // The four string values are passed positionally as engineCode, plateNumber, latitude,
        // longitude. Swapping latitude and longitude would compile without warning.
        LocationMapPage(navController,engineCode,plateNumber,latitudeBd09,longitudeBd09)
    }
    //足迹回放
    composable(
        NavRoute.VehicleTrackPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // The track page takes only engineCode. The detail page below is reached with a url
        // instead of a vehicle key.
        VehicleTrackPage(navController,engineCode)
    }
    //足迹地图详情
    composable(
        NavRoute.VehicleTrackDetailPageRoute.route,
        arguments = listOf(
            navArgument("url") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val url = backStackEntry.arguments?.getString("url") ?: ""
        // The url travels inside the route itself. A caller must URI-encode it so that characters
        // such as "/" or "?" do not break the route match before the value reaches this lambda.
        VehicleTrackDetailPage(navController,url)
    }
    //天然气-车辆分析/专业诊断/远程诊断
    composable(
        NavRoute.GasVehicleAnalysisPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
            navArgument("cloudServiceType") { type = NavType.IntType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // The same rule applies as for the diesel analysis entry: a null Bundle or an absent key
        // both leave cloudServiceType at 0.
        val cloudServiceType = backStackEntry.arguments?.getInt("cloudServiceType") ?: 0
        // This uses the same argument shape as VehicleAnalysisPage but renders the gas variant
        // under its own route.
        GasVehicleAnalysisPage(
            navController = navController,
            engineCode = engineCode,
            cloudServiceType = cloudServiceType
        )
    }
    //天然气维护保养/维护记录
    composable(
        NavRoute.GasMaintenanceRecordPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // The gas maintenance list is keyed only by engineCode, unlike the diesel list, which also
        // takes plate and service type.
        GasMaintenanceRecordPage(navController,engineCode)
    }
    //天然气--维护保养添加记录
    composable(
        NavRoute.AddGasMaintenanceRecordPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // The gas add-record page mirrors the newer diesel one and receives just the engine code.
        AddGasMaintenanceRecordPage(navController,engineCode)
    }
    //天然气--驾驶建议
    composable(
        NavRoute.GasDriverAdvicePageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
            navArgument("plateNumber") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // The plate falls back to "--" when missing, as on the diesel driving-advice entry.
        val plateNumber = backStackEntry.arguments?.getString("plateNumber") ?: "--"

        // The values go positionally as engineCode then plateNumber, both strings.
        GasDrivingAdvicePage(navController,engineCode,plateNumber)
    }
    //工程机械--车辆分析
    composable(
        NavRoute.MachineryAnalysisPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
            navArgument("cloudServiceType") { type = NavType.IntType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // cloudServiceType resolves to 0 whenever it cannot be read, following the same getInt
        // rule as the other analysis entries.
        val cloudServiceType = backStackEntry.arguments?.getInt("cloudServiceType") ?: 0
        // The machinery analysis page takes the same named engineCode and cloudServiceType pair as
        // the vehicle and gas analysis pages.
        MachineryAnalysisPage(
            navController = navController,
            engineCode = engineCode,
            cloudServiceType = cloudServiceType
        )
    }
    //专业诊断检测异常
    composable(
        NavRoute.MachineryInspectAbNormalPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // This is the machinery counterpart of the vehicle abnormal-inspection entry, with the
        // same single engineCode argument.
        MachineryInspectAbNormalPage(navController,engineCode)
    }
    // The custom page is registered with a single engineCode argument that defaults to "".
    composable(
        NavRoute.HighCustomPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        HighCustomPage(navController,engineCode)
    }

    // The fleet list and the add-fleet screen take no route arguments, so their lambdas pass only
    // the controller.
    composable(NavRoute.MotorcadePageRoute.route){
        MotorcadePage(navController)
    }

    composable(NavRoute.AddMotorcadePage.route){
        AddMotorcadePage(navController)
    }


    // The fleet screens below are keyed by motorcadeCode rather than engineCode. Some also carry
    // motorcadeForHomeData as a plain string.
    composable(
        NavRoute.DrivingBehaviorPageRoute.route,
        arguments = listOf(
            navArgument("motorcadeCode") { type = NavType.StringType },
            navArgument("motorcadeForHomeData") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val motorcadeCode = backStackEntry.arguments?.getString("motorcadeCode") ?: ""
        // motorcadeForHomeData is read as an opaque string with "" as the fallback. No decoding
        // happens here.
        val motorcadeForHomeData = backStackEntry.arguments?.getString("motorcadeForHomeData") ?: ""
        // The page expects motorcadeCode before motorcadeForHomeData. Both are strings, so the
        // order must match its signature exactly.
        DrivingBehaviorPage(navController,motorcadeCode,motorcadeForHomeData)
    }

    composable(
        NavRoute.FuelConsumptionRankingPageRoute.route,
        arguments = listOf(
            navArgument("motorcadeCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val motorcadeCode = backStackEntry.arguments?.getString("motorcadeCode") ?: ""
        // The fuel-consumption ranking for a fleet needs only motorcadeCode.
        FuelConsumptionRanking(navController,motorcadeCode)
    }

    composable(
        NavRoute.FaultyVehiclePageRoute.route,
        arguments = listOf(
            navArgument("motorcadeCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val motorcadeCode = backStackEntry.arguments?.getString("motorcadeCode") ?: ""
        // The faulty-vehicle list also needs only motorcadeCode, with "" when absent.
        FaultyVehiclePage(navController,motorcadeCode)
    }

    // This screen carries three string arguments, including vehicleCount.
    composable(
        NavRoute.EquipmentHealthPageRoute.route,
        arguments = listOf(
            navArgument("motorcadeCode") { type = NavType.StringType },
            navArgument("motorcadeForHomeData") { type = NavType.StringType },
            navArgument("vehicleCount") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val motorcadeCode = backStackEntry.arguments?.getString("motorcadeCode") ?: ""
        val motorcadeForHomeData = backStackEntry.arguments?.getString("motorcadeForHomeData") ?: ""
        // vehicleCount is declared as a string and not parsed, so the page receives the exact text
        // from the route, or "" when it is absent.
        val vehicleCount = backStackEntry.arguments?.getString("vehicleCount") ?: ""
        // The order passed is motorcadeCode, motorcadeForHomeData, vehicleCount, the same leading
        // pair as the driving-behavior page.
        EquipmentHealthPage(navController,motorcadeCode, motorcadeForHomeData, vehicleCount)
    }

    composable(
        NavRoute.AttendanceStatisticsRoute.route,
        arguments = listOf(
            navArgument("motorcadeCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val motorcadeCode = backStackEntry.arguments?.getString("motorcadeCode") ?: ""
        // Attendance statistics take only motorcadeCode.
        AttendanceStatisticsPage(navController,motorcadeCode)
    }

    // The order of the navArgument list does not matter, because values are looked up by name.
    // What does matter is the positional order in the page call below.
    composable(
        NavRoute.CurrentStateRoute.route,
        arguments = listOf(
            navArgument("motorcadeForHomeData") { type = NavType.StringType },
            navArgument("motorcadeCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val motorcadeForHomeData = backStackEntry.arguments?.getString("motorcadeForHomeData") ?: ""
        val motorcadeCode = backStackEntry.arguments?.getString("motorcadeCode") ?: ""
        // Unlike DrivingBehaviorPage, this page takes motorcadeForHomeData before motorcadeCode.
        // Copying a call from the driving-behavior entry would swap the two strings without a
        // compile error.
        CurrentStatePage(navController,motorcadeForHomeData,motorcadeCode)
    }

    // This route renders MotorcadeVehicleFaultyState for a single vehicle, keyed by engineCode.
    composable(
        NavRoute.VehicleFaultyLocationMapRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        MotorcadeVehicleFaultyState(navController,engineCode)
    }

    //动力电池
    composable(
        NavRoute.PowerBatteryPageRoute.route,
        arguments = listOf(
            navArgument("vinCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val vinCode = backStackEntry.arguments?.getString("vinCode") ?: ""
        // This entry reads its key as "vinCode", while the BMS pages below read "vin". A route
        // built with the wrong key leaves the value empty here.
        PowerBatteryPage(navController,vinCode)
    }
    //BMS信息
    composable(
        NavRoute.BmsInformationPageRoute.route,
        arguments = listOf(
            navArgument("vin") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val vin = backStackEntry.arguments?.getString("vin") ?: ""
        // The BMS information, fault-history and operation-statistics entries all use the same
        // "vin" key and the same "" fallback.
        BmsInformationPage(navController,vin)
    }
    //BMS故障历史
    composable(
        NavRoute.BmsFaultHistoryPageRoute.route,
        arguments = listOf(
            navArgument("vin") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val vin = backStackEntry.arguments?.getString("vin") ?: ""
        // Fault history is keyed by vin alone.
        BmsFaultHistoryPage(navController,vin)
    }
    //BMS运行统计
    composable(
        NavRoute.BmsOperationStatisticsPageRoute.route,
        arguments = listOf(
            navArgument("vin") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val vin = backStackEntry.arguments?.getString("vin") ?: ""
        // Operation statistics are keyed by vin alone, like the two BMS entries above.
        BmsOperationStatisticsPage(navController,vin)
    }

    // RealtimePageRoute opens MachineryRealtimePage and passes only engineCode.
    composable(
        NavRoute.RealtimePageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        MachineryRealtimePage(navController,engineCode)
    }

    //工程机械-当前车辆油位
    composable(
        NavRoute.MachineryFuelTankLevelPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
            navArgument("plateNumber") { type = NavType.StringType },
            navArgument("cloudServiceType") { type = NavType.IntType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // A missing plate becomes "--" and a missing service type becomes 0, matching the vehicle
        // fuel-tank entry.
        val plateNumber = backStackEntry.arguments?.getString("plateNumber") ?: "--"
        val cloudServiceType = backStackEntry.arguments?.getInt("cloudServiceType") ?: 0
        // The machinery page takes the same positional order as FuelTankLevelPage, so callers can
        // build both routes from the same values.
        MachineryFuelTankLevelPage(navController,engineCode,plateNumber,cloudServiceType)
    }

    //工程机械-当前车辆油位添加记录
    composable(
        NavRoute.MachineryFuelTankLevelAddRecordPageRoute.route,
        arguments = listOf(
            navArgument("engineCode") { type = NavType.StringType },
            navArgument("recordId") { type = NavType.StringType },
            navArgument("dt") { type = NavType.StringType },
            navArgument("location") { type = NavType.StringType },
            navArgument("userFuelPay") { type = NavType.StringType },
            navArgument("userFuelVolume") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val engineCode = backStackEntry.arguments?.getString("engineCode") ?: ""
        // This mirrors the vehicle add-record entry: every value is a string and falls back to ""
        // when missing.
        val recordId = backStackEntry.arguments?.getString("recordId") ?: ""
        val dt = backStackEntry.arguments?.getString("dt") ?: ""
        val location = backStackEntry.arguments?.getString("location") ?: ""
        val userFuelPay = backStackEntry.arguments?.getString("userFuelPay") ?: ""
        val userFuelVolume = backStackEntry.arguments?.getString("userFuelVolume") ?: ""
        // Named arguments keep these six strings aligned with the machinery add-record page's
        // parameters regardless of their declared order.
        MachineryFuelTankLevelAddRecordPage(
            navController=navController,
            engineCode=engineCode,
            recordId=recordId,
            dt=dt,
            location=location,
            userFuelPay=userFuelPay,
            userFuelVolume=userFuelVolume,
        )
    }
}
