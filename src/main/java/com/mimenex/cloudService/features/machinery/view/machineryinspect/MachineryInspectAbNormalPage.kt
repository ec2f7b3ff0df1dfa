/*
 * Renders the machinery inspection result screen in Jetpack Compose from the LiveData of a
 * MachineryInspectViewModel. The page watches the view model's dataInit flag. A value of false
 * starts a delayed report load while a loading overlay shows, and any other value hides the
 * overlay. Once loading ends, the report's faultList picks the layout: an empty or null list shows
 * the normal-result page, and a non-empty list shows a toolbar over a scrolling stack of vehicle,
 * device, professional-check and disclaimer cards. The professional card adds one expandable fault
 * card per fault entry and a phone-permission request, and the info cards show "--" for null text
 * fields.
 */
package com.mimenex.cloudService.features.machinery.view.machineryinspect

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.cloudService.features.machinery.vm.MachineryInspectViewModel
import com.mimenex.cloudService.model.response.TmVehicleBaseInfoDto
import com.mimenex.cloudService.model.response.VehicleInspectionReport
import com.mimenex.cloud_service.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.theme.XFTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.key
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.mimenex.base.constant.Constant
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.cloudService.features.batterypower.view.BmsSleepDashBoardView
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.style.TextOverflow
import com.mimenex.cloudService.basic.RoundedTextWithBorder
import com.mimenex.cloudService.model.response.TmFaultDetailMessageDto
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import androidx.compose.ui.unit.TextUnit
import com.mimenex.base.widget.compose.RowUniversal
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.MainScope
import androidx.compose.runtime.State

/**
 * Public entry point for the route. It forwards the controller and engine code to the real page,
 * which gets its view model from Hilt by default.
 */
@Composable
fun MachineryInspectAbNormalPage(navController: NavHostController, engineCode: String) {
    MachineryInspectAbNormalRealPage(navController, engineCode)
}

/**
 * The view model is a defaulted parameter, so a caller can pass one in. Otherwise hiltViewModel()
 * supplies the one scoped to the current navigation entry.
 */
@Composable
fun MachineryInspectAbNormalRealPage(
    navController: NavHostController,
    engineCode: String,
    machineryInspectViewModel: MachineryInspectViewModel = hiltViewModel()
) {
    // Scope tied to this composition. The report load is launched here rather than in the effect's
    // own scope, so a restart of the effect when dataInit changes does not cancel a load that is
    // already running.
    val coroutineScope = rememberCoroutineScope()
    // Rebuilt only when a different controller is passed, so the view model receives the same
    // NavActions instance across recompositions.
    val navActions = remember(navController) { NavActions(navController) }
    // This runs on every recomposition of this function, not once. The instance it passes stays
    // the same as long as navController does.
    machineryInspectViewModel.setupNavActions(navActions)

    // observeAsState starts from the LiveData's current value, which can be null before the view
    // model posts anything. The effect below treats null the same as true.
    val dataInit by machineryInspectViewModel.dataInit.observeAsState()

    // Starts true so the overlay covers the first frame before the effect decides. Within this
    // function only the effect below writes it.
    val isLoading = remember { mutableStateOf(true) }

    // The report decides which branch of the Box renders. It stays null until the view model posts
    // one.
    val machineryInspectionInfo by machineryInspectViewModel.machineryInspectionInfo.observeAsState()

    // Load the report after a short delay once the data is not yet initialised
    LaunchedEffect(dataInit) {
        // Only an explicit false triggers a load. Example: if dataInit changes from null to false,
        // the effect restarts, waits 180 ms, shows the overlay and starts the load. If the view
        // model later posts true, the effect restarts again and hides the overlay.
        if (dataInit == false) {
            // This delay is cancelled if dataInit changes within the 180 ms, in which case no load
            // starts for the old value.
            delay(180)
            isLoading.value = true
            coroutineScope.launch {
                loadMachineryCheckReport(machineryInspectViewModel, engineCode)
            }
        } else {
            // Covers both true and null, so neither value ever triggers a load from this page.
            isLoading.value = false
        }
    }
    // Receives the state object itself rather than its value, so the overlay follows every change
    // the effect makes. While loading is true, both report branches below are off.
    CustomLoading(visibility = isLoading)
    // Root content
    Box(Modifier.fillMaxSize()) {
        // A loaded report with an empty or null faultList shows the normal page once loading
        // ends; a missing report shows neither page.
        if (machineryInspectionInfo != null && (machineryInspectionInfo?.faultList?.isEmpty() == true || null == machineryInspectionInfo?.faultList) && !isLoading.value) {
            // 检测正常
            MachineryInspectNormalPage()
        } else if (machineryInspectionInfo?.faultList?.isNotEmpty() == true && !isLoading.value) {
            // Full-width background image composed first in the Box, so the Scaffold that follows
            // is layered over it.
            Image(
                painter = painterResource(id = R.mipmap.vehicle_inspect_bk),
                contentDescription = "Background Image",
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )

            // Insets are applied on the Scaffold's modifier, which keeps the toolbar and content
            // clear of the status bar, the navigation bar and the keyboard.
            // MachineryInspectAbNormalNavigateUp is called during composition, and the lambda it
            // returns becomes the back handler.
            Scaffold(
                Modifier
                    .imePadding()
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                topBar = {
                    VehicleInspectToolbar(
                        "\u8f66\u8f86\u57fa\u7840\u68c0\u6d4b\u62a5\u544a",
                        backVisible = true,
                        rootBgColor = Color.Transparent,
                        onBackClick = MachineryInspectAbNormalNavigateUp(machineryInspectViewModel)
                    )
                }
            ) { padding ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xFFF4F5F7))
                        .padding(padding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // weight(1f) bounds this column to the height the parent column has left. This
                    // gives verticalScroll a fixed viewport, so the four cards scroll inside it
                    // under the toolbar.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = getXfdp(15),
                                end = getXfdp(15),
                                bottom = 0.dp,
                                top = getXfdp(14)
                            )
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                    ) {
                        // This branch runs only with a non-empty faultList, so the report itself
                        // is non-null here. The empty DTO fallback only covers a report whose
                        // vehicleBaseInfo is null, and it lets the vehicle and device cards still
                        // render.
                        VehicleInfoItem(machineryInspectionInfo?.vehicleBaseInfo ?: TmVehicleBaseInfoDto())
                        Spacer(Modifier.height(getXfdp(10)))
                        DeviceInfoItem(machineryInspectionInfo?.vehicleBaseInfo?: TmVehicleBaseInfoDto())
                        Spacer(Modifier.height(getXfdp(10)))
                        // The professional card takes the whole report, because it needs the
                        // score, grade, location and fault list together.
                        ProfessionInspectItem(machineryInspectionInfo ?: VehicleInspectionReport())
                        Spacer(Modifier.height(getXfdp(10)))
                        // Static card that reads nothing from the report.
                        DisclaimerItem()
                    }
                }
            }
        }
    }
}


/**
 * Uses the same card layout as the other sections: a centred starred title row, a dashed divider
 * image and a padded body, all clipped to rounded corners of 6 units.
 */
@Composable
fun DisclaimerItem() {
    //免责声明
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = getXfdp(20))
            .clip(RoundedCornerShape(getXfdp(6)))
            .background(Color.White, RoundedCornerShape(getXfdp(6)))
    ) {
        // Title row centred horizontally, with 14-unit gaps between each star and the label. The
        // vehicle, device and professional cards repeat this pattern.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = getXfdp(11)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.star),
                null,
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(getXfdp(14)))
            Text(
                text = "免责声明",
                color = Color.Black,
                fontSize = getXfsp(14),
                style = XFTheme.typography.body
            )
            Spacer(modifier = Modifier.width(getXfdp(14)))
            Image(
                painter = painterResource(id = R.mipmap.star),
                null,
                contentScale = ContentScale.Fit
            )
        }

        // The divider is inset 17 units on each side and 8 units below the title, the same insets
        // the other cards use.
        Image(painter = painterResource(id = R.mipmap.horizontal_dashed_driver),
            null,
            modifier = Modifier.padding(
                start = getXfdp(17),
                end = getXfdp(17),
                top = getXfdp(8)
            ), contentScale = ContentScale.Fit
        )

        // Body column padded 20 units horizontally, with 3-unit spacers above and below the fixed
        // paragraph.
        Column(
            modifier = Modifier.padding(horizontal = getXfdp(20))
        ) {
            Spacer(modifier = Modifier.height(getXfdp(3)))
            Text(
                text = "本检测报告仅供车辆检测维修提供参考。本报告提供的车辆运行数据均为静态数据，详细的动态诊断数据可使用专业的维修设备读取，本产品不对由此产生的任何事故和故障承担责任!",
                style = TextStyle(fontSize = getXfsp(26))
            )
            Spacer(modifier = Modifier.height(getXfdp(3)))
        }
    }
}


/**
 * Professional-check card: a starred title, a score dial with grade and location beside it, one
 * FaultDescriptionItem per fault, and a contact line that asks for the phone-call permission.
 */
@Composable
fun ProfessionInspectItem(vehicleInspectionReport: VehicleInspectionReport){
    // Holds the request state for the permission named by Constant.NE_CALL_PHONE_PERMISSION. The
    // handler further down shows its alerts, and a click on the contact text starts the request.
    val permissionState = rememberMultiplePermissionsHandlerState(Constant.NE_CALL_PHONE_PERMISSION)
    
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    getXfdp(6)
                )
            )
            .background(
                color = Color.White, shape = RoundedCornerShape(getXfdp(6))
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {  // 专业检测块
        // 星标和专业检测
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = getXfdp(11)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            // 星标图标
            Image(
                painter = painterResource(R.mipmap.star),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(getXfdp(14)))

            // 专业检测标题
            Text(
                text = "专业检测",
                style = XFTheme.typography.body,
                color = Color.Black,
                fontSize = getXfsp(14)
            )
            Spacer(modifier = Modifier.width(getXfdp(14)))

            // 第二个星标
            Image(
                painter = painterResource(R.mipmap.star),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
        }

//        虚线
        Image(
            painter = painterResource(R.mipmap.horizontal_dashed_driver),
            contentDescription = null,
            modifier = Modifier.padding(start = getXfdp(17), top = getXfdp(8), end = getXfdp(17)),
            contentScale = ContentScale.Fit,
        )
//        分数表盘
        Row (
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ){
            // The score text and the dial share this box. The AndroidView is composed after the
            // text, so it is drawn over it.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.padding(start = getXfdp(17), top = getXfdp(3))
            ){
                Text(
                    text = vehicleInspectionReport.checkScore?.toString() ?: "0",
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = getXfsp(24)
                )
                // The factory runs only when the view is first created, so the dial shows the
                // checkScore read at that moment; a later score change recomposes the text but
                // does not call setBmsSleepProgress again. A null score gives 0, matching the "0"
                // text.
                AndroidView(
                    factory = { context ->
                        BmsSleepDashBoardView(context).apply {
                            setBmsSleepProgress(vehicleInspectionReport.checkScore ?: 0)
                        }
                    },
                    modifier = Modifier
                        .wrapContentSize()
                        .size(getXfdp(102))
                )
            }
            // Column beside the dial, padded 1 unit from it, stacking the grade row and the
            // location row.
            Column (
                Modifier.padding(start = getXfdp(1)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ){
                Spacer(modifier = Modifier.height(getXfdp(3)))
                // 检测等级和位置信息
                VehicleInspectDeviceInfo(Color(0xFF333333), getXfsp(14), "等级程度：", vehicleInspectionReport.checkScoreGrade ?: "--")
                // The location row passes maxLine 2 with smaller grey text, so a long description
                // can wrap to a second line. The grade row uses the default of one line.
                VehicleInspectDeviceInfo(Color(0xFF666666), getXfsp(12), "当前位置：", vehicleInspectionReport.locationDescribe ?: "--", 2)
            }
        }
        Spacer(modifier = Modifier.height(getXfdp(10)))
        // A null faultList renders no fault cards. key(dto) ties each card's remembered expand
        // state to that DTO instead of its position, so an expanded card stays expanded if the
        // list is reordered.
        vehicleInspectionReport.faultList?.forEachIndexed { _, dto ->
            key(dto) {
                FaultDescriptionItem(dto)
            }
        }

        // In the permission handler that follows, the request and never-ask alerts come from
        // string resources. Its onGranted callback takes no action here.
        Spacer(modifier = Modifier.height(getXfdp(15)))
//        联系方式
        MultiplePermissionsHandler(
            state = permissionState,
            requestAlertText = stringResource(id = R.string.cs_call_phone_permissionAlert),
            neverAskAlertText = stringResource(id = R.string.cs_call_phone_permissionAlertNeverAsk),
            onGranted = { }
        )

        // Centred contact row. Its 21-unit horizontal padding matches the horizontal inset of the
        // fault cards above it.
        Column (
            Modifier.fillMaxWidth().padding(start = getXfdp(21), end = getXfdp(21), bottom = getXfdp(10)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "若有需要，请联系我们 >",
                color = Color(0xFF666666),
                fontSize = getXfsp(14),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .clickable {
                        // The click only asks for the permission through the shared state. The
                        // card itself starts nothing else.
                        permissionState.requestPermission()
                    }
            )
        }
    }
}


/**
 * Expandable fault card: a time line and a text line, a coloured code chip and a grade chip, then
 * a toggle that reveals the troubleshooting text.
 */
@Composable
fun FaultDescriptionItem(tmFaultDetailMessageDto: TmFaultDetailMessageDto) {

    // Belongs to each card instance and starts collapsed. Plain remember keeps it across
    // recompositions, but it resets whenever the card leaves composition.
    var expendMsg by remember { mutableStateOf(false) }

    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 21.getXfdp(), end = 21.getXfdp(), bottom = 10.getXfdp())
            .clip(RoundedCornerShape(6.getXfdp()))
            .background(Color(0xfff4f5f7), RoundedCornerShape(6.getXfdp())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // collectTime and text are shown as given, each with "--" for null.
        Text(
            text = tmFaultDetailMessageDto.collectTime ?: "--",
            modifier = Modifier.padding(start = 16.getXfdp(), top = 13.getXfdp())
        )

        Text(
            text = tmFaultDetailMessageDto.text ?: "--",
            modifier = Modifier.padding(start = 16.getXfdp(), top = 3.getXfdp())
        )

        // Chip row with a 16-unit start inset, so it lines up with the time and text lines above.
        Row(
            Modifier.padding(start = 16.getXfdp(), top = 7.getXfdp(), bottom = 10.getXfdp()),
            Arrangement.Start, Alignment.CenterVertically
        ) {
            // faultGrade picks one colour for both chips. Example: faultGrade 3 gives red, so the
            // code chip gets a red fill and border with white text, and the grade chip gets a
            // light grey fill with red border and text. A value of 2 gives orange and 1 gives
            // blue. Null or any other value, such as 0 or 4, falls to green.
            val color = when (tmFaultDetailMessageDto.faultGrade) {
                3 -> Color(0xfffb453f)
                2 -> Color(0xfffc8c00)
                1 -> Color(0xff41b6f8)
                else -> Color(0xff70b639)
            }
            RoundedTextWithBorder(
                text = tmFaultDetailMessageDto.dtco ?: "--", bkgColor = color,
                borderColor = color, textColor = Color.White,
            )
            Spacer(Modifier.width(10.getXfdp()))

            RoundedTextWithBorder(
                text = tmFaultDetailMessageDto.grade ?: "--",
                bkgColor = Color(0xfff2f2f2),
                borderColor = color, textColor = color,
            )

            // While collapsed, the expand toggle sits at the end of the chip row. Once expanded,
            // this toggle disappears and the collapse toggle appears below the troubleshooting
            // text, so exactly one toggle shows at a time.
            if (!expendMsg) Row(
                Modifier.clickable { expendMsg = !expendMsg },
                Arrangement.Start, Alignment.Top
            ) {
                // weight(1f) with end alignment pushes the label to the right end of the chip row,
                // next to the icon.
                Text(
                    text = "排查方法",
                    modifier = Modifier.weight(1f),
                    color = Color(0xfffb453f),
                    fontSize = 14.getXfsp(),
                    textAlign = TextAlign.End,
                )
                Spacer(Modifier.width(3.getXfdp()))
                Image(
                    painter = painterResource(id = R.mipmap.icon_expend_true),
                    contentDescription = "Switchable Image",
                    modifier = Modifier.padding(end = 18.getXfdp())
                )
            }
        }

        // Expanded section: a divider, the troubleshooting text with "--" for null, and the
        // collapse toggle.
        if (expendMsg) {
            // The third positional padding argument is end, so the divider is inset 6 units on
            // both sides.
            Image(
                painter = painterResource(id = R.mipmap.horizontal_dashed_driver),
                contentDescription = null,
                modifier = Modifier.padding(start = 6.getXfdp(), top = 8.getXfdp(), 6.getXfdp()),
                contentScale = ContentScale.Fit
            )

            // The troubleshooting text fills the card width from a 16-unit start inset.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.getXfdp(), top = 5.getXfdp()),
                text = tmFaultDetailMessageDto.troubleMethods ?: "--",
                color = Color.Black,
                overflow = TextOverflow.Ellipsis,
                style = XFTheme.typography.body
            )

            // Clicking anywhere in this row sets expendMsg back to false, which restores the
            // collapsed layout with the toggle in the chip row.
            Row(
                Modifier
                    .padding(start = 16.getXfdp(), top = 5.getXfdp(), bottom = 10.getXfdp())
                    .clickable { expendMsg = !expendMsg },
                Arrangement.End, Alignment.CenterVertically
            ) {
                Text(
                    text = "收起",
                    modifier = Modifier.weight(1f),
                    color = Color(0xfffb453f),
                    fontSize = 14.getXfsp(),
                    textAlign = TextAlign.End,
                )
                Spacer(Modifier.width(3.getXfdp()))
                Image(
                    painter = painterResource(id = R.mipmap.icon_expend_false),
                    contentDescription = "Switchable Image",
                    modifier = Modifier.padding(end = 18.getXfdp())
                )
            }
        }
    }
}


// Device information card: a starred title, a dashed divider and the
// serial number and check time rows.
@Composable
fun DeviceInfoItem(
    vehicleBaseInfo: TmVehicleBaseInfoDto
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(6.xfdp))
            .background(color = Color.White,shape = RoundedCornerShape(6.xfdp))
        ,

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 11.xfdp)
            ,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(
                painter = painterResource(R.mipmap.star),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(14.xfdp))
            Text(
                modifier = Modifier
                ,
                text = "设备信息",
                color = Color.Black,
                fontSize = 14.xfsp,
                style = XFTheme.typography.body,
            )
            Spacer(modifier = Modifier.width(14.xfdp))
            Image(
                painter = painterResource(R.mipmap.star),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )

        }

        Image(
            modifier = Modifier
                .padding(start = 17.xfdp, top = 8.xfdp, end = 17.xfdp)
                ,
            painter = painterResource(R.mipmap.horizontal_dashed_driver),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )

        Column(
            modifier = Modifier
                .padding(horizontal = 20.xfdp, vertical = 0.dp)
            ,

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.height(3.xfdp))

            // terminalCode fills the serial-number row and createTime fills the check-time row,
            // both with "--" for null.
            VehicleInspectItemArgumentSection(
                title = "设备序列号:",
                value = vehicleBaseInfo.terminalCode ?: "--"
            )

            VehicleInspectItemArgumentSection(
                title = "检测时间:",
                value = vehicleBaseInfo.createTime ?: "--"
            )

            Spacer(modifier = Modifier.height(3.xfdp))
        }

    }


}


/**
 * Vehicle information card with the same title, divider and body layout as the device card. It
 * lists the plate, VIN, brand, engine code and ECU rows.
 */
@Composable
fun VehicleInfoItem(
    vehicleBaseInfo: TmVehicleBaseInfoDto
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.xfdp))
            .background(
                color = Color.White,
                shape = RoundedCornerShape(6.xfdp)
            )
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 11.xfdp)
        ) {
            Image(
                painter = painterResource(id = R.mipmap.star),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = Modifier.width(14.xfdp))
            Text(
                text = "车辆信息",
                color = Color.Black,
                fontSize = 14.xfsp,
                style = XFTheme.typography.body
            )
            Spacer(modifier = Modifier.width(14.xfdp))
            Image(
                painter = painterResource(id = R.mipmap.star),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        }
        Image(
            painter = painterResource(id = R.mipmap.horizontal_dashed_driver),
            contentDescription = null,
            modifier = Modifier.padding(start = 17.xfdp, top = 8.xfdp, end = 17.xfdp),
            contentScale = ContentScale.Fit,
        )
        // 车辆信息列表
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(horizontal = 20.xfdp)
        ) {
            Spacer(modifier = Modifier.height(3.xfdp))

            // Each null field shows "--", so every row keeps its label.
            VehicleInspectItemArgumentSection(
                title = "车牌号码:",
                value = vehicleBaseInfo.vehiclePlateCode ?: "--"
            )
            VehicleInspectItemArgumentSection(
                title = "VIN码:",
                value = vehicleBaseInfo.vin ?: "--"
            )
            VehicleInspectItemArgumentSection(
                title = "车辆品牌:",
                value = vehicleBaseInfo.brandName ?: "--"
            )
            // This engineCode is read from the loaded report's base info, not from the route
            // argument passed to the page.
            VehicleInspectItemArgumentSection(
                title = "发动机编号:",
                value = vehicleBaseInfo.engineCode ?: "--"
            )
            // Only this last row passes maxLine = 2. The rows above take the parameter's default.
            VehicleInspectItemArgumentSection(
                title = "ECU类型:",
                value = vehicleBaseInfo.ecuVersion ?: "--",
                maxLine = 2
            )
            Spacer(modifier = Modifier.height(3.xfdp))

        }

    }
}


// Row with a fixed-width, single-line label and a value that fills the rest of the row.
@Composable
private fun VehicleInspectItemArgumentSection(
    title: String,
    value: String,
    maxLine: Int = 1
) {
    // Puts the label and value in a RowUniversal with 5 units between them. No horizontal padding
    // is added here because the enclosing card column already pads 20 units.
    RowUniversal(
        modifier = Modifier.padding(horizontal = 0.xfdp),
        spacing = 5.xfdp
    ) {
        // The fixed 80-unit label width keeps the values aligned in one column across rows. A
        // longer label is cut on one line with an ellipsis.
        Text(
            text = title,
            color = Color.Black,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = XFTheme.typography.body,
            modifier = Modifier.width(80.xfdp)
        )
        // weight(1f) lets the value take the rest of the row width. It is limited to maxLine
        // lines, for example 2 for the ECU row.
        Text(
            text = value,
            color = Color.Black,
            maxLines = maxLine,
            style = XFTheme.typography.body,
            modifier = Modifier.weight(1f)
        )
    }
}

// Top-aligned row showing a device title followed by its value in the same color and size.
@Composable
private fun VehicleInspectDeviceInfo(
    textColor: Color = Color.Black,
    textSize: TextUnit = 14.xfsp,
    title: String,
    value: String,
    maxLine: Int = 1
) {
    // End padding of 20 keeps the text away from the card edge. Top alignment keeps the title on
    // the first line when the value wraps.
    RowUniversal(
        modifier = Modifier.padding(end = 20.xfdp),
        spacing = 3.xfdp,
        verticalAlignment = Alignment.Top
    ) {
        // The title and value share colour, size and line limit, so each of the grade and location
        // rows looks uniform.
        Text(
            text = title,
            fontSize = textSize,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLine,
            style = XFTheme.typography.body
        )
        Text(
            text = value,
            fontSize = textSize,
            color = textColor,
            maxLines = maxLine,
            style = XFTheme.typography.body
        )
    }
}


/**
 * Top toolbar of the machinery inspect abnormal page: background image,
 * optional centred title and optional back button.
 */
@Preview(showSystemUi = true)
@Composable
fun VehicleInspectToolbar(
    //<editor-fold desc="参数定义">
    //标题文字
    titleText: String = "TITLE",
    //标题颜色
    titleColor: Color = Color.Black,
    //标题是否可见
    titleVisible: Boolean = true,

    //返回按钮是否可见
    backVisible: Boolean = false,
    //返回按钮图标资源
    @DrawableRes
    backSrc: Int = com.mimenex.base.R.drawable.xf_icon_back,
    //工具栏(根节点)背景色 - 状态栏沉浸色
    rootBgColor: Color = Color.White,

    //返回按钮点击回调
    onBackClick: () -> Unit = {}
    //</editor-fold>
) {
    // The background image and the toolbar column are stacked and centred in this Box, so the
    // 60-unit image sits behind a bar whose minimum height is 50 units.
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // 背景图片
        Image(
            painter = painterResource(id = com.mimenex.cloud_service.R.mipmap.vehicle_inspect_bk),
            contentDescription = "Top Bar Background",
            modifier = Modifier
                .fillMaxWidth()
                .height(60.xfdp),
            contentScale = ContentScale.Crop
        )
        //当透明状态栏时, 不考虑状态栏占位布局, 需要特殊处理
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            //状态栏&刘海屏填充
            //透明状态栏等业务布局, 需要结合实际业务高度计算, 暂无透明状态栏业务故未处理, 后期有再优化
            Spacer(
                modifier = Modifier
                    .background(rootBgColor)
                    .statusBarsPadding()
                    .fillMaxWidth()
                    .height(0.xfdp)
            )
            //可根据业务需要移除此Column包装
            Box(
                modifier = Modifier
                    .background(rootBgColor)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 50.xfdp),
                contentAlignment = Alignment.TopStart
            ) {
                // 居中标题
                if (titleVisible) {
                    // Padding of 70 units on each side keeps the centred title clear of the back
                    // button, which takes 2 units of start padding plus 38 units of width. The
                    // title stays on one line with an ellipsis.
                    Text(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 70.xfdp, end = 70.xfdp)
                                .align(Alignment.Center),
                        color = titleColor,
                        text = titleText,
                        fontSize = 16.xfsp,
                        lineHeight = 16.xfsp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        textAlign = TextAlign.Center,
                    )
                }
                // lastClickTime is remembered inside this branch, so hiding and then showing the
                // back button resets it to 0.
                if (backVisible) {
                    //用于"返回按钮", 防抖: 上次点击时间
                    var lastClickTime by remember { mutableLongStateOf(0L) }
                    // 返回按钮（对齐到 CenterStart）
                    IconButton(
                        onClick = {
                            //用系统时间判断是否在0.5秒内执行过回调
                            val curTime = System.currentTimeMillis()
                            //判断是否在限定时间内重复操作
                            if (curTime - 500 > lastClickTime) {
                                // Example: with lastClickTime at 0, a tap at time T passes and
                                // schedules onBackClick. A second tap at T+300 fails the check,
                                // since T-200 is not after T, and only moves lastClickTime to
                                // T+300. The next accepted tap must therefore come more than 500
                                // ms after the last tap, not after the last accepted one. Each
                                // accepted tap launches in a newly created MainScope, so
                                // onBackClick runs on the main thread.
                                MainScope().launch {
                                    //记录点击时间
                                    lastClickTime = curTime
                                    //执行点击事件
                                    onBackClick()
                                }
                            } else {
                                //未过防抖时间, 不执行回调, 只刷新点击时间
                                lastClickTime = curTime
                            }
                        },
                        modifier = Modifier
                            .padding(start = 2.xfdp)
                            .height(38.xfdp)
                            .width(38.xfdp)
                            .align(Alignment.CenterStart)
                    ) {
                        // The icon is 32 units wide inside a 38 by 38 button. It is drawn from
                        // backSrc, which defaults to the base module's back drawable.
                        Icon(
                            painter = painterResource(id = backSrc),
                            contentDescription = "toolbar back button",
                            modifier = Modifier
                                .width(32.xfdp)
                        )
                    }

                }
            }

        }
    }
}


// Small helpers that read the current value from Compose state holders.
private fun unwrapBooleanState(state: State<Boolean>): Boolean = state.value

/**
 * Reads State.value at call time. When called during composition, that read also subscribes the
 * caller to recomposition when the state changes.
 */
private fun unwrapReportState(state: State<VehicleInspectionReport>): VehicleInspectionReport = state.value
