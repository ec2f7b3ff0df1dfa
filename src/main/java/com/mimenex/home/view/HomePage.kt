package com.mimenex.home.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.GsonUtils
import com.mimenex.base.ex.createRoute
import com.mimenex.base.ex.findActivity
import com.mimenex.base.ex.xfdp
import com.mimenex.base.manager.ActiveEngineManager
import com.mimenex.base.scan.ScanMaster
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.dialog.CustomConfirmDialog
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.home.R
import com.mimenex.home.navigation.DestHome
import com.mimenex.home.view.scanner.ScannerFormsPrepareParams

@Composable
fun HomePage(navController: NavHostController) {
    val context = LocalContext.current
    val view = LocalView.current
    val viewModel = hiltViewModel<HomeViewModel>()
    val navActions = remember(navController) { NavActions(navController) }
    // This runs on every recomposition, but navActions is remembered per navController, so the
    // same instance is passed until the controller changes.
    viewModel.setupNavActions(navActions)
    // These flags survive recomposition only; remember does not keep them across a configuration
    // change.
    val showAddEngineDialog = remember { mutableStateOf(false) }
    val showScannerErrorDialog = remember { mutableStateOf(false) }
    val uiState = viewModel.uiState
    //没有添加发动机的弹窗
    if (showAddEngineDialog.value) {
        // Confirming navigates away but leaves the flag set; only onDismiss clears it.
        CustomConfirmDialog(
            content = "您尚未添加发动机, 是否去添加?",
            onDismiss = { showAddEngineDialog.value = false },
            onConfirm = {
                //去添加发动机界面
                viewModel.navigateTo(DestHome.AddEnginePage.route)
            }
        )
    }
    //扫描码无法匹配错误选择产品时去手动填写扫描码信息
    if (showScannerErrorDialog.value) {
        CustomConfirmDialog(
            content = "该二维码非潍柴产品或二维码已损坏，请手动填写",
            onDismiss = { showScannerErrorDialog.value = false },
            onConfirm = {
                //去手动填写扫描码信息
                viewModel.navigateTo(
                    createRoute(
                        DestHome.ScannerFormsPage.route, mapOf(
                            "prepareParams" to GsonUtils.toJson(
                                ScannerFormsPrepareParams(isTurnOnPage = false)
                            )
                        )
                    )
                )
            }
        )
    }

    DisposableLifecycleCallbacks(
        onResume = {
            viewModel.onResume()
        }
    )
    // Modifier order matters: status bar padding is applied first, and the background is applied
    // after the 15 side padding, so the side margins are not tinted.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(start = 15.xfdp, end = 15.xfdp)
            .background(Color(0xFFF8F8F8))
    ) {
        StatusBarTitle()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())
        ) {
            // If the engine list has not finished loading, the click does nothing; the add-engine
            // dialog appears only once loading is done and the list is empty.
            val toMyEnginePage = {
                if (ActiveEngineManager.isEnginesLoaded()) {
                    if (ActiveEngineManager.isEnginesEmpty()) {
                        showAddEngineDialog.value = true
                    } else {
                        //去维保预约界面
                        viewModel.navigateTo(DestHome.ServiceMaintenancePage.route)
                    }
                }
                Unit
            }
            ServiceOutRepairServiceStation(
                onServicePageClick = toMyEnginePage,
                onMaintenancePageClick = {},
                onRepairStationClick = {
                    if (ActiveEngineManager.isEnginesLoaded()) {
                        if (ActiveEngineManager.isEnginesEmpty()) {
                            showAddEngineDialog.value = true
                        } else {
                            //服务站查询页
                            viewModel.navigateTo(
                                createRoute(
                                    DestHome.ServiceStationPage.route,
                                    mapOf("chooseStation" to false)
                                )
                            )
                        }
                    }
                    Unit
                }
            )
            FaultCodeAndScan(
                toFaultCodePage = {
                    viewModel.navigateTo(DestHome.FaultCodePage.route)
                },
                toScannerPage = {
                    ScanMaster.startScanForMcv(context.findActivity()) { qrcode: String?, deviceId: String? ->
                        //扫码回调
                        when (qrcode) {
                            "success" -> {
                                //扫码识别成功
                                if (deviceId.isNullOrEmpty()) {
                                    HudHelper.showErrorMessage(view, context.getString(R.string.scan_fail))
                                } else {
                                    navigationToScannerSubmitPage(qrcode, deviceId, { showScannerErrorDialog.value = true }, viewModel)
                                }
                            }

                            "turnAppEngineMcvPage" -> {
                                //扫码开机
                                navigationToScannerSubmitPage(qrcode, null, { showScannerErrorDialog.value = true }, viewModel)
                            }

                            else -> {
                                HudHelper.showErrorMessage(view, context.getString(R.string.scan_fail))
                            }
                        }
                    }
                }
            )
            //轮播图
            AnimatedVisibility(uiState.bannerItems.isNotEmpty()) {
                HomeImageBanner(uiState, viewModel)
            }
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.padding(top = 10.xfdp).fillMaxWidth().height(90.xfdp)
            ) {
                MyEngineBatteryPowerSchoolItem(
                    modifier = Modifier.weight(1f),
                    title = "我的发动机",
                    icon = R.mipmap.ic_my_engine,
                ) { viewModel.navigateTo(DestHome.MyEnginePage.route) }
                MyEngineBatteryPowerSchoolItem(
                    modifier = Modifier.weight(1f).padding(start = 10.xfdp),
                    title = "我的动力电池",
                    icon = R.mipmap.ic_my_power_battery,
                ) { viewModel.navigateTo(DestHome.MyPowerBatteryPage.route) }
            }
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.padding(top = 10.xfdp).fillMaxWidth().height(90.xfdp)
            ) {
                MyEngineBatteryPowerSchoolItem(
                    modifier = Modifier.weight(1f),
                    title = "商用车动力学院",
                    alignment = Alignment.BottomEnd,
                    icon = R.mipmap.ic_commercial_vehicle_power_school,
                    action = {}
                )
                MyEngineBatteryPowerSchoolItem(
                    modifier = Modifier.weight(1f).padding(start = 10.xfdp),
                    title = "非道路动力学院",
                    alignment = Alignment.BottomEnd,
                    icon = R.mipmap.ic_non_road_power_school,
                    action = {}
                )
            }
            //维修跟踪内容
            uiState.maintenanceInfo?.run {
                RepairTracking(
                    workNumber ?: "",
                    serviceStation ?: "",
                    uiState.maintenanceStatusList,
                    this.maintenanceStatusMessage,
                    onClick = {
                        //去跟踪详情Page
                        viewModel.navigateTo(createRoute(DestHome.MaintenanceTrackingDetailPage.route, mapOf("workNumber" to (workNumber ?: ""))))
                    },
                    onMoreClick = {
                        //全部维保列表查询
                        viewModel.navigateTo(DestHome.MaintenanceTrackingListPage.route)
                    }
                )
            }
            NewsItems(
                newsItems = uiState.newsItems,
                onMoreClick = { viewModel.navigateTo(DestHome.NewsListPage.route) },
                onItemClick = { newsItem ->
                    //从首页跳转到资讯详情页面
                    viewModel.navigateTo(DestHome.NewsDetailPage.route + "?param=${newsItem.id}")
                }
            )
        }
    }
}
