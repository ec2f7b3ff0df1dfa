/*
 * Builds the home screen in Jetpack Compose. A fixed title bar sits above a scrolling column that
 * holds the entry tiles, a banner, engine and battery cards, academy cards, an optional
 * repair-tracking panel and a news list. HomePage reads its data from HomeViewModel.uiState. It
 * first gives the view model a NavActions built on the NavHostController, then sends every page
 * change through viewModel.navigateTo. Two boolean states owned by HomePage decide whether the "no
 * engine" and "unreadable scan" confirm dialogs show, and the tile and scan callbacks switch them
 * on. The phone and camera tiles only request a permission, and the action they pass to
 * MultiplePermissionsHandler is what actually dials or scans.
 */
package com.mimenex.home.view

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.GsonUtils
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.createRoute
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.findActivity
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.manager.ActiveEngineManager
import com.mimenex.base.scan.ScanMaster
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.dialog.CustomConfirmDialog
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.home.R
import com.mimenex.home.model.response.NewsItem
import com.mimenex.home.navigation.DestHome
import com.mimenex.home.view.news.NewsCardItem
import com.mimenex.home.view.scanner.ScannerFormsModule
import com.mimenex.home.view.scanner.ScannerFormsPrepareParams

/**
 * Root composable of the home route. Every child here takes plain callbacks, and this function
 * decides where each one navigates, so new destinations are wired in here rather than in the child
 * composables.
 */
@Composable
fun HomePage(navController: NavHostController) {
    // The context finds the hosting activity for the scanner and loads the scan_fail string; the
    // view is the anchor HudHelper needs to show error messages.
    val context = LocalContext.current
    val view = LocalView.current
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so the same
    // view model survives recomposition.
    val viewModel = hiltViewModel<HomeViewModel>()
    // Keyed on navController, so a new NavActions is built only when a different controller is
    // passed in.
    val navActions = remember(navController) { NavActions(navController) }
    // This runs on every recomposition, not just once, so the view model receives the same
    // NavActions again each time HomePage recomposes.
    viewModel.setupNavActions(navActions)
    // Plain remember, not rememberSaveable: both dialog flags reset to false after a configuration
    // change. The positive callbacks below only navigate, and a flag goes back to false only
    // through its onDismissRequest.
    val showAddEngineDialog = remember { mutableStateOf(false) }
    val showScannerErrorDialog = remember { mutableStateOf(false) }
    // One snapshot of the state for this composition; the banner, the tracking panel and the news
    // list below all read from it.
    val uiState = viewModel.uiState
    //没有添加发动机的弹窗
    if (showAddEngineDialog.value) {
        CustomConfirmDialog(
            content = "您尚未添加发动机, 是否去添加?",
            onDismissRequest = { showAddEngineDialog.value = false },
            onPositiveClick = {
                //去添加发动机界面
                viewModel.navigateTo(DestHome.AddEnginePage.route)
            }
        )
    }
    //扫描码无法匹配错误选择产品时去手动填写扫描码信息
    if (showScannerErrorDialog.value) {
        // Manual-entry path: the form page gets prepareParams as JSON of ScannerFormsPrepareParams
        // with dataFromScan = false. The successful scan path in navigationToScannerSubmitPage
        // uses the same route key.
        CustomConfirmDialog(
            content = "该二维码非潍柴产品或二维码已损坏，请手动填写",
            onDismissRequest = { showScannerErrorDialog.value = false },
            onPositiveClick = {
                //去手动填写扫描码信息
                viewModel.navigateTo(
                    DestHome.ScannerFormsPage.route.createRoute(
                        mapOf(
                            "prepareParams" to GsonUtils.toJson(
                                ScannerFormsPrepareParams(dataFromScan = false)
                            )
                        )
                    )
                )
            }
        )
    }

    // viewModel.onResume runs each time the host lifecycle resumes, including the return from any
    // page opened from this screen.
    DisposableLifecycleCallbacks(
        onResume = {
            viewModel.onResume()
        }
    )
    // Padding comes before background, so the grey fill starts inside the 15-unit side insets, and
    // the strips at the edges show whatever lies behind this column.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(start = 15.xfdp, end = 15.xfdp)
            .background(Color(0xFFF8F8F8))
    ) {
        // The title bar sits outside the scrolling column, so it stays in place while the content
        // scrolls.
        StatusBarTitle()
        // weight(1f) gives this column the height left below the 50-unit title bar, so only this
        // inner column scrolls.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())
        ) {
            // Shared gate for engine-dependent entries. Before ActiveEngineManager reports the
            // engines as loaded, a tap does nothing. When they are loaded but the list is empty,
            // the add-engine dialog opens; otherwise the app navigates to the maintenance booking
            // page. The trailing Unit keeps the lambda typed as () -> Unit.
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
            // HomePageDialPhone is not run on tap. ServiceOutRepairServiceStation hands it to its
            // permission handler, and the tile itself only requests the call-phone permission.
            ServiceOutRepairServiceStation(
                serviceRepairMaintainClick = toMyEnginePage,
                outRepairClick = HomePageDialPhone,
                serviceStationClick = {
                    if (ActiveEngineManager.isEnginesLoaded()) {
                        if (ActiveEngineManager.isEnginesEmpty()) {
                            showAddEngineDialog.value = true
                        } else {
                            //服务站查询页
                            viewModel.navigateTo(
                                DestHome.ServiceStationPage.route.createRoute(
                                    mapOf("chooseStation" to false)
                                )
                            )
                        }
                    }
                    Unit
                }
            )
            // The fault-code tile navigates directly. The scan tile's lambda is what
            // FaultCodeAndScan hands to its camera permission handler.
            FaultCodeAndScan(
                faultCodeClick = {
                    viewModel.navigateTo(DestHome.FaultCodePage.route)
                },
                scanClick = {
                    ScanMaster.startScanForMcv(context.findActivity()) { qrcode: String, deviceId: String ->
                        //扫码回调
                        when (qrcode) {
                            "success" -> {
                                //扫码识别成功
                                if (deviceId.isNullOrEmpty()) {
                                    // A "success" status with an empty deviceId counts as a failed
                                    // scan, so nothing is converted and no page opens.
                                    HudHelper.showErrorMessage(view, context.getString(R.string.scan_fail))
                                } else {
                                    // The lambda raises the manual-entry dialog when
                                    // navigationToScannerSubmitPage cannot convert the scan data.
                                    navigationToScannerSubmitPage(qrcode, deviceId, { showScannerErrorDialog.value = true }, viewModel)
                                }
                            }

                            "turnAppEngineMcvPage" -> {
                                //扫码开机
                                navigationToScannerSubmitPage(qrcode, null, { showScannerErrorDialog.value = true }, viewModel)
                            }

                            else -> {
                                // Covers every status word other than the two above, such as a
                                // cancelled or failed scan.
                                HudHelper.showErrorMessage(view, context.getString(R.string.scan_fail))
                            }
                        }
                    }
                }
            )
            //轮播图
            AnimatedVisibility(uiState.bannerItems.isNotEmpty()) {
                // The banner is only composed while bannerItems has entries, and it animates in
                // when the first items arrive.
                HomeImageBanner(uiState, viewModel)
            }
            // Each card gets half the row from weight(1f). The second card's start padding falls
            // inside its half, so on a 345-unit row the left card shows 172.5 units wide and the
            // right card 162.5.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.padding(top = 10.xfdp).fillMaxWidth().height(90.xfdp)
            ) {
                // The title passed here also picks the card's button gradient inside
                // MyEngineBatteryPowerSchoolItem, so changing this text changes the colour.
                MyEngineBatteryPowerSchoolItem(
                    modifier = Modifier.weight(1f),
                    title = "我的发动机",
                    resId = R.mipmap.ic_my_engine,
                ) { viewModel.navigateTo(DestHome.MyEnginePage.route) }
                MyEngineBatteryPowerSchoolItem(
                    modifier = Modifier.weight(1f).padding(start = 10.xfdp),
                    title = "我的动力电池",
                    resId = R.mipmap.ic_my_power_battery,
                ) { viewModel.navigateTo(DestHome.MyPowerBatteryPage.route) }
            }
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.padding(top = 10.xfdp).fillMaxWidth().height(90.xfdp)
            ) {
                // BottomEnd alignment makes MyEngineBatteryPowerSchoolItem add 10 units of bottom
                // padding to the image; the two engine/battery cards above keep the CenterEnd
                // default with no padding.
                MyEngineBatteryPowerSchoolItem(
                    modifier = Modifier.weight(1f),
                    title = "商用车动力学院",
                    imageAlignment = Alignment.BottomEnd,
                    resId = R.mipmap.ic_commercial_vehicle_power_school,
                    click = HomePageLaunchCommercialVehiclePowerSchool
                )
                MyEngineBatteryPowerSchoolItem(
                    modifier = Modifier.weight(1f).padding(start = 10.xfdp),
                    title = "非道路动力学院",
                    imageAlignment = Alignment.BottomEnd,
                    resId = R.mipmap.ic_non_road_power_school,
                    click = HomePageLaunchNonRoadPowerSchool
                )
            }
            //维修跟踪内容
            uiState.maintenanceInfo?.run {
                // The whole tracking panel is skipped while maintenanceInfo is null. A null
                // workNumber or serviceStation is shown as an empty string, and the detail route
                // then receives an empty workNumber.
                RepairTracking(
                    workNumber ?: "",
                    serviceStation ?: "",
                    uiState.maintenanceStatusList,
                    this.maintenanceStatusMessage,
                    itemClick = {
                        //去跟踪详情Page
                        viewModel.navigateTo(DestHome.MaintenanceTrackingDetailPage.route.createRoute(mapOf("workNumber" to (workNumber ?: ""))))
                    },
                    moreClick = {
                        //全部维保列表查询
                        viewModel.navigateTo(DestHome.MaintenanceTrackingListPage.route)
                    }
                )
            }
            // NewsItems draws nothing, not even its header, when newsItems is empty.
            NewsItems(
                items = uiState.newsItems,
                onMoreClick = { viewModel.navigateTo(DestHome.NewsListPage.route) },
                onDetailClick = { newsItem ->
                    //从首页跳转到资讯详情页面
                    viewModel.navigateTo(DestHome.NewsDetailPage.route + "?param=${newsItem.id}")
                }
            )
        }
    }
}

// Opens the scanner forms page with the converted scan data, or reports an error if it can't be converted.
private fun navigationToScannerSubmitPage(
    msg: String,
    source: String? = null,
    onErrorCallback: () -> Unit,
    homeViewModel: HomeViewModel,
) {
    // convertMultiScanData returns either the prepareParams value or null. A value opens the form
    // page with it; null reaches the elvis branch and calls onErrorCallback. The source defaults
    // to null, as on the "turnAppEngineMcvPage" path.
    ScannerFormsModule.convertMultiScanData(msg,source)?.run {
        homeViewModel.navigateTo(
            DestHome.ScannerFormsPage.route.createRoute(
                mapOf("prepareParams" to this)
            )
        )
    } ?: onErrorCallback()
}

@Composable
fun StatusBarTitle(){
    // A white bar 50 units tall with the app name centred, shown above the scrolling content.
    Box(Modifier.fillMaxWidth().height(50.xfdp).background(Color.White)) {
        Text(
            text = "示例应用", modifier = Modifier.align(Alignment.Center),
            fontSize = 18.xfsp,
            fontWeight = FontWeight.W700
        )
    }
}

// 首页：服务维修保养、外出维修与服务站入口
@Composable
fun ServiceOutRepairServiceStation(
    serviceRepairMaintainClick: () -> Unit, // 服务维修
    outRepairClick: () -> Unit, // 外出维修
    serviceStationClick: () -> Unit, // 服务站
) {
    //外出维修----权限
    val callPhonePermissionState = rememberMultiplePermissionsHandlerState(Constant.NE_CALL_PHONE_PERMISSION)
    // Both alert texts are read during composition and passed to the handler, which shows them
    // when the call-phone permission is refused or blocked.
    val permissionAlert = stringResource(R.string.call_phone_permissionAlert)
    val permissionAlertNeverAsk = stringResource(R.string.call_phone_permissionAlertNeverAsk)

    // The trailing lambda holds outRepairClick. The out-repair tile below only calls
    // requestPermission, so the phone action is reached through this handler and never straight
    // from the tap.
    MultiplePermissionsHandler(
        callPhonePermissionState,
        permissionAlert,
        permissionAlertNeverAsk
    ) {
        outRepairClick.invoke()
    }

    // 服务维修保养与外出服务
    Row(
        modifier = Modifier
            .padding(top = getXfdp(15))
            .fillMaxWidth()
            .height(getXfdp(150)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 左侧：服务维修保养
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .debouncedClickable(onClick = {
                    serviceRepairMaintainClick.invoke()
                }),
            contentAlignment = Alignment.TopStart
        ) {
            // The Box stacks its children in order, so this image, stretched to the tile by
            // FillBounds, is drawn first and the white text column lies on top of it.
            Image(
                painter = painterResource(id = R.drawable.ic_home_service_repair),//服务维修保养
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier.padding(
                    start = getXfdp(20),
                    top = getXfdp(20)
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "服务",
                    color = Color.White,
                    fontSize = getXfsp(20),
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = "维修保养",
                    modifier = Modifier.padding(top = getXfdp(5)),
                    color = Color.White,
                    fontSize = getXfsp(16)
                )
            }
        }

        // 右侧：外出维修 + 服务站
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each small tile is fixed at 70 units tall. With this tile's 5-unit bottom padding
            // and the next tile's 5-unit top padding, the pair takes 75 + 75 = 150 units, which
            // fills the row height.
            RepairServiceStationFaultCodeScanItem(
                title = "外出维修",
                subtitle = "快速达到",
                icon = R.drawable.ic_home_out_repair,//外出维修
                modifier = Modifier.padding(
                    start = getXfdp(10),
                    bottom = getXfdp(5)
                ),
                onClick = {
                    // 动态申请电话权限
                    callPhonePermissionState.requestPermission()
                }
            )

            // Its start padding of 10 keeps the same gap from the large left tile as the tile
            // above.
            RepairServiceStationFaultCodeScanItem(
                title = "服务站",
                subtitle = "就近服务",
                icon = R.drawable.ic_home_service_station,//服务站
                modifier = Modifier.padding(start = getXfdp(10), top = getXfdp(5)),
                onClick = {
                    serviceStationClick.invoke()
                }
            )
        }
    }
}

@Composable
fun FaultCodeAndScan(faultCodeClick: () -> Unit, scanClick: () -> Unit) {
    // Same handler pattern as the phone tile, here with the take-photo permission group and its
    // own alert texts.
    val permissionsState = rememberMultiplePermissionsHandlerState(Constant.NE_TAKE_PHOTO_PERMISSION)

    val permissionAlert = stringResource(R.string.camera_take_photo_permissionAlert)
    val permissionAlertNeverAsk = stringResource(R.string.camera_take_photo_permissionAlertNeverAsk)

    // Keyed on scanClick, so the wrapper is rebuilt whenever a different scanClick instance
    // arrives, and the handler never keeps an outdated callback.
    val scanClickCon = remember(scanClick) {
        {
            scanClick()
        }
    }

    // scanClickCon is the action the handler runs; the scan tile below only calls
    // requestPermission and never starts the scanner itself.
    MultiplePermissionsHandler(permissionsState, permissionAlert, permissionAlertNeverAsk, scanClickCon)

    Row(
        modifier = Modifier
            .padding(top = 10.xfdp)
            .fillMaxWidth()
            .height(70.xfdp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        //故障码
        val faultCodeClickCon = remember(faultCodeClick) {
            {
                faultCodeClick()
            }
        }
        // Unlike the scan tile, this one has no permission step: tapping it calls faultCodeClick
        // right away.
        RepairServiceStationFaultCodeScanItem(
            title = "故障码",
            subtitle = "快速查询",
            icon = R.drawable.ic_home_fault_code,
            onClick = faultCodeClickCon,
            modifier = Modifier.fillMaxHeight().weight(1f)
        )
        //扫一扫
        RepairServiceStationFaultCodeScanItem(
            title = "扫一扫",
            subtitle = "惊喜领券",
            icon = R.drawable.ic_home_scan,
            onClick = {
                //相机权限判断
                permissionsState.requestPermission()
            },
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(start = 10.xfdp),
            highlight = true,
            tag = "惊喜"
        )
    }
}

// Draws a repair service station fault code scan row: a title with an arrow, a subtitle,
// an image with an optional badge, inside a clickable, rounded, padded container.
@Composable
fun RepairServiceStationFaultCodeScanItem(
    title: String,
    subtitle: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    highlight: Boolean = false,
    tag: String = "",
    onClick: () -> Unit
) {
    // The caller's modifier comes first, so any padding it adds stays outside the white rounded
    // background. The clickable comes before the inner 10-unit padding, so taps on that padding
    // also count.
    Row(modifier = modifier
        .fillMaxWidth()
        .height(70.xfdp)
        .background(Color.White, RoundedCornerShape(6.xfdp), )
        .clip(RoundedCornerShape(6.xfdp))
        .clipToBounds()
        .debouncedClickable {
            onClick()
        }
        .padding(start = 10.xfdp, end = 10.xfdp), verticalAlignment = Alignment.CenterVertically) {
        // The 1.5 : 1 weights split the inner width 60/40. On a 172-unit tile, the 152 units left
        // after padding become about 91 units for text and 61 for the image.
        Column(
            Modifier
                .weight(1.5f)
                .fillMaxHeight(), verticalArrangement = Arrangement.Center
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The title and chevron stay on one row, so a long title pushes the arrow toward
                // the image column rather than wrapping under it.
                Text(
                    text = title,
                    fontSize = 15.xfsp,

                    )

                Icon(
                    imageVector = Icons.Default.ChevronRight, contentDescription = null,
                    Modifier.size(18.xfdp)
                )
            }
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 5.xfdp),
                color = Color(0xFF999999),
                fontSize = 13.xfsp
            )
        }
        Box(modifier = Modifier
            .weight(1f)
            .height(50.xfdp), contentAlignment = Alignment.CenterStart) {
            // The image has no size modifier, so it draws at the painter's own size inside the
            // 50-unit box, aligned to the centre start.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            // The badge only shows when highlight is true, and only the scan tile sets it. The
            // default empty tag would give an empty orange pill. The -6 offset lifts the badge
            // above the top edge of the image box.
            if (highlight){
                Box(
                    modifier = Modifier
                        .offset(y = (-6).xfdp)
                        .align(Alignment.TopEnd)
                        .background(Color(0xFFFF8A00), RoundedCornerShape(16.xfdp))
                        .clip(RoundedCornerShape(16.xfdp))
                        .clipToBounds()
                ) {
                    Text(text = tag, modifier = Modifier.padding(horizontal = 8.xfdp), color = Color.White, fontSize = 12.xfsp)
                }
            }
        }
    }
}

@Composable
fun MyEngineBatteryPowerSchoolItem(
    modifier: Modifier = Modifier,
    title: String,
    resId: Int,
    imageAlignment: Alignment = Alignment.CenterEnd,
    click: () -> Unit
) {
    // An integer that each use converts with xfdp, so the background and the clip share the same
    // 4-unit radius.
    val cornerRadius = 4

    // The fixed height of 90 matches the 90-unit rows in HomePage, so a card fills its row slot.
    Box(
        modifier = modifier
            .height(90.xfdp)
            .background(Color.White, RoundedCornerShape(cornerRadius.xfdp))
            .clip(RoundedCornerShape(cornerRadius.xfdp))
            .clipToBounds()
            .debouncedClickable {
                click.invoke()
            }
            .padding(start = 10.xfdp, end = 10.xfdp), // 添加内边距
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.CenterStart), // 使 Column 垂直居中并靠左
            verticalArrangement = Arrangement.Center, // 使内容居中
            horizontalAlignment = Alignment.Start // 左对齐
        ) {
            Text(
                text = title,
                fontSize = 15.xfsp, // 设置字体大小
            )
            // The button colour is chosen by the exact title text. Any title not listed falls back
            // to the same red gradient as "我的发动机".
            val gradientBrush = when(title) {
                "我的发动机" -> Brush.linearGradient(colors = listOf(Color(0xFFFFA9A9), Color(0xFFFF3A3A)))
                "商用车动力学院" -> Brush.linearGradient(colors = listOf(Color(0xFFFBAE45), Color(0xFFFB932E)))
                "非道路动力学院" -> Brush.linearGradient(colors = listOf(Color(0xFF84A1FF), Color(0xFF3476FE)))
                "我的动力电池" -> Brush.linearGradient(listOf(Color(0xFF1FDCB6), Color(0xFF24C19B)))
                else -> Brush.linearGradient(colors = listOf(Color(0xFFFFA9A9), Color(0xFFFF3A3A)))
            }
            // The "立即查看" pill is drawn as text only; the tap is handled by the debounced click on
            // the surrounding card.
            Text(
                text = "立即查看",
                modifier = Modifier
                    .padding(top = 6.xfdp) // 上方间距
                    .background(
                        gradientBrush,
                        shape = RoundedCornerShape(16.xfdp)
                    )
                    .clip(RoundedCornerShape(16.xfdp))
                    .clipToBounds()
                    .padding(
                        horizontal = 6.xfdp,
                        vertical = 1.xfdp
                    ),
                color = Color.White,
                fontSize = 13.xfsp
            )
        }
        // 根据参数调整图片的对齐方式
        Image(
            painter = painterResource(id = resId),
            contentDescription = null,
            modifier = Modifier
                .align(imageAlignment)
                .padding(bottom = if (imageAlignment == Alignment.BottomEnd) 10.xfdp else 0.xfdp),
            contentScale = ContentScale.FillBounds
        )
    }
}

// Repair tracking section of the home page: the header with its more link,
// the ticket and service station rows, and the row of status items.
@Composable
fun RepairTracking(
    ticketNo:String,
    serviceStationName:String,
    statusList: List<String> = emptyList(),
    currentStatus:String = "",
    itemClick:() -> Unit,
    moreClick:() -> Unit
) {
    // Both values are plain integers converted with xfdp where used: 40 sets the header row
    // height, 4 the panel corner radius.
    val height = 40
    val cornerRadius = 4
    // The "更多" link sits in this header row, outside the clickable panel below, so moreClick and
    // itemClick never fire from the same tap.
    Row(Modifier.fillMaxWidth().height(height.xfdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        Text("维修跟踪",
            fontSize = 15.xfsp, fontWeight = FontWeight.SemiBold)
        Text("更多",
            modifier = Modifier.debouncedClickable {
                moreClick()
            },
            fontSize = 15.xfsp, color = Color(0xFF999999))
    }
    // The clickable comes after the padding, so only the content area inside the 15/10-unit insets
    // responds. indication = null removes the ripple when it is tapped.
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .background(color = Color.White, shape = RoundedCornerShape(cornerRadius.xfdp))
            .clip(shape = RoundedCornerShape(cornerRadius.xfdp))
            .clipToBounds()
            .padding(horizontal = 15.xfdp, vertical = 10.xfdp)
            .debouncedClickable(indication = null, onClick = itemClick)
    ){
        Row(horizontalArrangement = Arrangement.Start,
            verticalAlignment =  Alignment.Top) {
            Text("工单号",
                fontSize = 14.xfsp, color = Color(0XFF999999))
            Text(ticketNo,
                fontSize = 14.xfsp, modifier = Modifier.padding(start = 20.xfdp))
        }
        Row(modifier = Modifier.padding(top = 15.xfdp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment =  Alignment.Top) {
            Text("服务站",
                fontSize = 14.xfsp, color = Color(0XFF999999))
            Text(serviceStationName,
                modifier = Modifier.padding(start = 20.xfdp),
                fontSize = 14.xfsp, )
        }
        Row(modifier =
            Modifier.padding(top = 15.xfdp).fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment =  Alignment.CenterVertically) {
            // Each status gets an equal weight, so four statuses take a quarter of the width each.
            // Every entry is compared with currentStatus inside MaintenanceTrackingItemStatus.
            statusList.forEach { it ->
                MaintenanceTrackingItemStatus(Modifier.weight(1f)
                    .fillMaxHeight(), it, currentStatus)
            }
        }
    }
}

/**
 * 维修追踪条目状态指示器
 * @param status 本条目的状态名称，用于显示
 * @param currentStatus 当前激活的状态，与 status 相同时显示为勾选样式
 */
@Composable
fun MaintenanceTrackingItemStatus(modifier: Modifier =Modifier, status: String, currentStatus: String = "") {
    // The divider fills each cell's full width, so neighbouring cells join into one continuous red
    // line, with each marker stacked on top at its centre.
    Column(modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier, contentAlignment = Alignment.Center) {
            HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 3.xfdp, color = Color(0xFFFF3A3A))
            // The comparison is exact string equality. If currentStatus matches no entry, every
            // marker stays hollow; if two entries equal it, both show a check.
            if (status == currentStatus) {
                Box(modifier = Modifier
                    .size(18.xfdp)
                    .background(Color(0xFFFF3A3A), shape = CircleShape), contentAlignment = Alignment.Center) {
                    Icon(imageVector = Icons.Default.Check, contentDescription = null, modifier = Modifier.size(16.xfdp), tint = Color.White)
                }
            } else {
                // The unshaped white fill hides the divider line behind the marker, and the red
                // circle border is drawn over it.
                Box(modifier = Modifier
                    .size(18.xfdp)
                    .background(Color.White)
                    .border(BorderStroke(1.xfdp, Color(0xFFFF3A3A)), shape = CircleShape))
            }
        }
        // The status name is shown under its marker; the 8-unit gap keeps the text clear of the
        // divider line.
        Text(text = status, modifier = Modifier.padding(top = 8.xfdp), fontSize = 13.xfsp)
    }
}

// News section: a title row with a "more" link, followed by one card per news item.
@Composable
fun NewsItems(items: List<NewsItem>, onMoreClick: () -> Unit, onDetailClick: (NewsItem) -> Unit) {
    // The header and "更多" link are inside this check, so an empty list leaves no trace of the
    // section.
    if (items.isNotEmpty()) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(40.xfdp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "资讯宣传", fontSize = 15.xfsp, fontWeight = FontWeight.SemiBold)
            Text(
                text = "更多",
                modifier = Modifier.debouncedClickable { onMoreClick() },
                color = Color(0xFF999999),
                fontSize = 15.xfsp
            )
        }
        // key(it) ties each card's composition state to its NewsItem value rather than to its
        // position, so the state follows an item when the list changes order.
        items.forEach { key(it) { NewsCardItem(it) { onDetailClick(it) } } }
    }
}
