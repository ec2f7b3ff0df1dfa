/*
 * Builds the vehicle inspection report screen in Compose and picks between the normal page and a
 * fault report. The page composable watches two LiveData values on a Hilt view model, dataInit and
 * vehicleInspectionInfo. A false dataInit starts getVehicleCheckReport(engineCode) behind a
 * loading overlay, and the view model's later values decide what is drawn. A report with no faults
 * goes to VehicleInspectNormalPage. A report with faults shows a scrolling stack of cards: vehicle
 * info, device info, a professional check card with a score dial and expandable fault entries, and
 * a disclaimer. The shared toolbar has a back button that ignores rapid repeat taps.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleinspect

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.xfdp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.cloud_service.R
import com.mimenex.cloudService.features.vehicle.vm.VehicleInspectViewModel
import com.mimenex.cloudService.model.response.TmVehicleBaseInfoDto
import com.mimenex.cloudService.model.response.VehicleInspectionReport
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.key
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.mimenex.base.constant.Constant
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.cloudService.features.batterypower.view.BmsSleepDashBoardView
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.style.TextOverflow
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.cloudService.basic.RoundedTextWithBorder
import com.mimenex.cloudService.model.response.TmFaultDetailMessageDto
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.mimenex.base.widget.compose.RowUniversal
import androidx.annotation.DrawableRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.MainScope

/**
 * Entry point for the navigation route; it only forwards to VehicleInspectAbNormalRealPage, which
 * resolves the view model itself through its default argument.
 */
@Composable
fun VehicleInspectAbNormalPage(navController: NavHostController, engineCode: String) {
    VehicleInspectAbNormalRealPage(navController, engineCode)
}

/**
 * The view model is a default parameter so a caller can pass its own instance; otherwise
 * hiltViewModel() supplies one scoped to the current navigation entry.
 */
@Composable
fun VehicleInspectAbNormalRealPage(
    navController: NavHostController,
    engineCode: String,
    vehicleInspectViewModel: VehicleInspectViewModel = hiltViewModel(),
) {
    // This scope is tied to the page's composition, not to the LaunchedEffect below, so a report
    // request started from it keeps running when dataInit changes and ends only when the page
    // leaves composition.
    val scope = rememberCoroutineScope()
    // Keyed on navController, so a new NavActions is built only when the controller instance
    // changes; setupNavActions then receives the same remembered instance on every recomposition.
    val actions = remember(navController) { NavActions(navController) }
    vehicleInspectViewModel.setupNavActions(actions)

    // observeAsState yields null until the LiveData holds a value, which the effect below treats
    // the same as true.
    val dataInit by vehicleInspectViewModel.dataInit.observeAsState()
    // Starts true, so the spinner shows and neither report branch is drawn before dataInit has
    // been handled.
    val isLoading = remember { mutableStateOf(true) }
    val vehicleInspectionInfo by vehicleInspectViewModel.vehicleInspectionInfo.observeAsState()

    // Restarts each time dataInit changes; a restart cancels any pending delay from the previous
    // run.
    LaunchedEffect(dataInit) {
        // Only an explicit false starts a load; null and true both fall through to the else
        // branch.
        if (dataInit == false) {
            // The 180 ms wait runs before the flag is set and the request is made; if dataInit
            // changes during the wait, the effect is cancelled and no request is sent.
            delay(180)
            isLoading.value = true
            scope.launch {
                vehicleInspectViewModel.getVehicleCheckReport(engineCode)
            }
        } else {
            // Reached for true or null: the overlay is hidden and the Box below picks the normal
            // or the fault branch from the current report.
            isLoading.value = false
        }
    }
    // Gets the MutableState holder itself rather than its value, so it sees each later write to
    // isLoading.
    CustomLoading(isLoading)
    // While isLoading is true, neither branch matches and only the loading overlay is visible.
    Box(modifier = Modifier.fillMaxSize()) {
        // No faults reported: show the normal page; faults present: show the abnormal report
        if ((vehicleInspectionInfo?.faultList?.isEmpty() == true || vehicleInspectionInfo?.faultList == null) && !isLoading.value) {
            // Example: a report whose faultList is null, or holds zero entries, lands here once
            // loading ends.
            VehicleInspectNormalPage(navController, engineCode)
        } else if (vehicleInspectionInfo?.faultList?.isNotEmpty() == true && !isLoading.value) {
            // Drawn first inside the Box, so it sits behind the Scaffold; the toolbar passes a
            // transparent background so this image shows through.
            Image(
                painter = painterResource(R.mipmap.vehicle_inspect_bk),
                contentDescription = "Background Image",
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
            // The inset modifiers keep the content clear of the keyboard, status bar and
            // navigation bar; paddingValues from the Scaffold then reserves room for the toolbar.
            Scaffold(
                modifier = Modifier
                    .imePadding()
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                topBar = {
                    VehicleInspectToolbar(
                        titleText = "车辆基础检测报告",
                        backVisible = true,
                        rootBgColor = Color.Transparent,
                        onBackClick = {
                            //返回
                            vehicleInspectViewModel.popBackStack()
                        })
                },
                content = { paddingValues ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(0xFFF4F5F7))
                            .padding(paddingValues),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // weight(1f) makes this column take the height left in the outer column,
                        // and verticalScroll lets the four cards scroll inside it; padding is
                        // applied before weight so the 15 and 14 offsets sit inside that area.
                        Column(modifier = Modifier.fillMaxWidth().padding(start = 15.xfdp, end = 15.xfdp, top = 14.xfdp).weight(1f).verticalScroll(rememberScrollState())) {
                            // A null report or vehicleBaseInfo falls back to a freshly built DTO,
                            // so the cards can always render without a null check.
                            VehicleInfoItem(vehicleInspectionInfo?.vehicleBaseInfo ?: TmVehicleBaseInfoDto())
                            Spacer(modifier = Modifier.height(10.xfdp))
                            DeviceInfoItem(vehicleInspectionInfo?.vehicleBaseInfo ?: TmVehicleBaseInfoDto())
                            Spacer(modifier = Modifier.height(10.xfdp))
                            // Same fallback for the whole report; in this branch it is always
                            // non-null, because faultList was just found non-empty.
                            ProfessionInspectItem(vehicleInspectionInfo ?: VehicleInspectionReport())
                            Spacer(modifier = Modifier.height(10.xfdp))
                            DisclaimerItem()
                        }
                    }
                }
            )
        }
    }
}


// A composable that draws the vehicle inspection disclaimer box,
// with its title row, dashed divider and notice text.
@Composable
fun DisclaimerItem() {
    // Padding comes before clip, so the 20 bottom gap lies outside the rounded white card instead
    // of inside it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.xfdp)
            .clip(RoundedCornerShape(6.xfdp))
            .background(color = Color.White, shape = RoundedCornerShape(6.xfdp))
    ) {
        // The title row puts the heading between two star images, matching the header pattern of
        // the other cards.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 11.xfdp)
        ) {
            Image(
                painter = painterResource(R.mipmap.star),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(14.xfdp))
            Text("免责声明", style = XFTheme.typography.body, fontSize = 14.xfsp, color = Color.Black)
            Spacer(modifier = Modifier.width(14.xfdp))
            Image(
                painter = painterResource(R.mipmap.star),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
        }
        // The dashed divider is inset 17 on both sides so it lines up with the card's text
        // margins.
        Image(
            painter = painterResource(R.mipmap.horizontal_dashed_driver),
            modifier = Modifier.padding(start = 17.xfdp, top = 8.xfdp, end = 17.xfdp),
            contentScale = ContentScale.Fit,
            contentDescription = null
        )
        // The 3 spacers above and below frame the notice text; the 26 line height spaces out the
        // long paragraph.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(horizontal = 20.xfdp)
        ) {
            Spacer(Modifier.height(3.xfdp))
            Text("本检测报告仅供车辆检测维修提供参考。本报告提供的车辆运行数据均为静态数据，详细的动态诊断数据可使用专业的维修设备读取，本产品不对由此产生的任何事故和故障承担责任!", style = TextStyle(lineHeight = 26.xfsp))
            Spacer(Modifier.height(3.xfdp))
        }
    }
}


/**
 * 专业检测卡片：评分仪表、等级、当前位置、故障列表及联系入口
 */
@Composable
fun ProfessionInspectItem(vehicleInspectionReport: VehicleInspectionReport) {
    // Holds the Android context captured by this composition; the AndroidView factory below uses
    // its own context parameter instead.
    val context = LocalContext.current
    // A permission state for the phone-call permission named in Constant; the contact link below
    // drives it through requestPermission.
    val state = rememberMultiplePermissionsHandlerState(Constant.NE_CALL_PHONE_PERMISSION)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.xfdp))
            .background(Color.White, RoundedCornerShape(6.xfdp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 11.xfdp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center
        ) {
            Image(painter = painterResource(id = R.mipmap.star), contentDescription = null, contentScale = ContentScale.Fit)
            Spacer(modifier = Modifier.width(14.xfdp))
            Text(
                text = "专业检测", color = Color.Black, fontSize = 14.xfsp, style = XFTheme.typography.body
            )
            Spacer(modifier = Modifier.width(14.xfdp))
            Image(painter = painterResource(id = R.mipmap.star), contentDescription = null, contentScale = ContentScale.Fit)
        }
        Image(
            painter = painterResource(id = R.mipmap.horizontal_dashed_driver),
            contentDescription = null,
            modifier = Modifier.padding(start = 17.xfdp, top = 8.xfdp, end = 17.xfdp),
            contentScale = ContentScale.Fit
        )
        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {

            // The score text and the dial share this Box, so the text is centered over the 102
            // dial.
            Box(modifier = Modifier.padding(start = 17.xfdp, top = 3.xfdp), contentAlignment = Alignment.TopStart) {
                Text(
                    text = vehicleInspectionReport.checkScore?.toString() ?: "0", modifier = Modifier.align(Alignment.Center), fontSize = 24.xfsp
                )
                // The factory builds the classic View once, when it enters composition, and sets
                // its progress from checkScore at that moment, with 0 when the score is null.
                AndroidView(
                    factory = { context ->
                        BmsSleepDashBoardView(context).apply {
                            setBmsSleepProgress(vehicleInspectionReport.checkScore ?: 0)
                        }
                    },
                    modifier = Modifier
                        .wrapContentSize()
                        .size(102.xfdp)
                )
            }
            Column(modifier = Modifier.padding(start = 1.xfdp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Spacer(modifier = Modifier.height(3.xfdp))
                // The grade line falls back to "--" when no grade is present.
                VehicleInspectDeviceInfo(Color(0xff333333), 14.xfsp, "等级程度：", vehicleInspectionReport.checkScoreGrade ?: "--")
                // Passes 2 as maxLine, so a long location wraps onto a second line before it is
                // cut off.
                VehicleInspectDeviceInfo(Color(0xff666666), 12.xfsp, "当前位置：", vehicleInspectionReport.locationDescribe ?: "--", 2)

            }
        }
        Spacer(modifier = Modifier.height(10.xfdp))
        // A null faultList draws no entries, only the spacers around this loop.
        vehicleInspectionReport.faultList?.forEach {
            // Keys each entry by the fault DTO itself, so the remembered expanded state stays with
            // the same fault when the list changes order or size.
            key(it) {
                FaultDescriptionItem(it)
            }
        }
        Spacer(modifier = Modifier.height(15.xfdp))
        // Composed ahead of the contact link so the handler is in place, with its request and
        // never-ask alert texts, before requestPermission is called.
        MultiplePermissionsHandler(state = state, requestAlertText = stringResource(id = R.string.cs_call_phone_permissionAlert),
            neverAskAlertText = stringResource(id = R.string.cs_call_phone_permissionAlertNeverAsk), onGranted = {

            })
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 21.xfdp, end = 21.xfdp, bottom = 10.xfdp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "若有需要，请联系我们 >", modifier = Modifier
                    .wrapContentWidth(align = Alignment.CenterHorizontally)
                    .clickable {
                        // A tap only asks for the call permission; the result goes to the handler
                        // above and its onGranted callback.
                        state.requestPermission()
                    }, color = Color(0xff666666), fontSize = 14.xfsp, textAlign = TextAlign.Center
            )
        }
    }
}


@Composable
fun FaultDescriptionItem(tmFaultDetailMessageDto: TmFaultDetailMessageDto) {
    // Per-item expanded flag held with plain remember, so it resets to collapsed whenever the item
    // leaves composition.
    var expendMsg by remember { mutableStateOf(false) }
    // Tag color by fault grade
    val bgcolor = when (tmFaultDetailMessageDto.faultGrade) {
        // The grade picks one color, used for both tags in the row below.
        1 -> Color(0xFF41B6F8)
        2 -> Color(0xFFFC8C00)
        3 -> Color(0xFFFB453F)
        // Grade 0 and any value not matched above share the same fallback color.
        0 -> Color(0xFF70B639)
        else -> Color(0xFF70B639)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 21.getXfdp(),
                end = 21.getXfdp(),
                bottom = 10.getXfdp()
            )
            .clip(RoundedCornerShape(6.getXfdp()))
            .background(
                Color(0xFFF4F5F7), RoundedCornerShape(6.getXfdp())
            )
    ) {
        // Missing collect time and description text each show "--".
        Text(
            text = tmFaultDetailMessageDto.collectTime ?: "--",
            modifier = Modifier.padding(start = 16.getXfdp(), top = 13.getXfdp())
        )
        Text(
            text = tmFaultDetailMessageDto.text ?: "--",
            modifier = Modifier.padding(start = 16.getXfdp(), top = 3.getXfdp())
        )
        Row(
            modifier = Modifier.padding(
                start = 16.getXfdp(),
                top = 7.getXfdp(),
                bottom = 10.getXfdp()
            ),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            // The dtco tag is filled solid with the grade color and has white text.
            RoundedTextWithBorder(
                text = tmFaultDetailMessageDto.dtco ?: "--",
                borderColor = bgcolor,
                textColor = Color.White,
                bkgColor = bgcolor
            )
            Spacer(modifier = Modifier.width(10.getXfdp()))
            // The grade label uses the same color for border and text on a light fill, set apart
            // from the solid dtco tag.
            RoundedTextWithBorder(
                text = tmFaultDetailMessageDto.grade ?: "--",
                borderColor = bgcolor,
                textColor = bgcolor,
                bkgColor = Color(0xFFF2F2F2)
            )
            // While collapsed, the expand link sits in the same row as the tags; its weighted text
            // pushes the label and icon to the row's right end.
            if (!expendMsg)
                Row(
                    modifier = Modifier.clickable {
                        expendMsg = !expendMsg
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "排查方法",
                        modifier = Modifier.weight(1f),
                        color = Color(0xFFFB453F),
                        fontSize = 14.getXfsp(),
                        textAlign = TextAlign.End
                    )
                    Spacer(
                        modifier = Modifier.width(3.getXfdp())
                    )
                    Image(
                        painter = painterResource(id = R.mipmap.icon_expend_true),
                        contentDescription = "Switchable Image",
                        modifier = Modifier
                            .padding(end = 18.getXfdp())
                    )
                }
        }
        // While expanded, the link above is gone and the divider, the troubleshooting text and a
        // collapse row appear under the tags.
        if (expendMsg) {
            Image(
                painter = painterResource(id = R.mipmap.horizontal_dashed_driver),
                contentDescription = null,
                modifier = Modifier.padding(
                    start = 6.getXfdp(), top = 8.getXfdp(), end = 6.getXfdp()
                ),
                contentScale = ContentScale.Fit
            )
            // A null troubleMethods shows "--"; the text fills the width with only a start inset.
            Text(
                text = tmFaultDetailMessageDto.troubleMethods ?: "--",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.getXfdp(),
                        top = 5.getXfdp()
                    ),
                color = Color.Black,
                overflow = TextOverflow.Ellipsis,
                style = XFTheme.typography.body,
            )
            // Tapping anywhere in this row flips expendMsg back to false, which collapses the
            // entry and brings back the expand link.
            Row(
                modifier = Modifier
                    .padding(
                        start = 16.getXfdp(),
                        top = 5.getXfdp(),
                        bottom = 10.getXfdp()
                    )
                    .clickable {
                        expendMsg = !expendMsg
                    },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "收起",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFFFB453F),
                    fontSize = 14.getXfsp(),
                    textAlign = TextAlign.End
                )
                Spacer(
                    modifier = Modifier.width(3.getXfdp())
                )
                Image(
                    painter = painterResource(id = R.mipmap.icon_expend_false),
                    contentDescription = "Switchable Image",
                    modifier = Modifier.padding(end = 18.getXfdp())
                )
            }
        }
    }
}


/**
 * Device information block: a white rounded card with a title row and
 * the terminal code and check time entries.
 */
@Composable
fun DeviceInfoItem(
    vehicleBaseInfo: TmVehicleBaseInfoDto
) {
    // Same card pattern as the other cards: clip and background share one 6 corner shape, so the
    // white fill follows the rounded edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(getXfdp(6)))
            .background(Color.White, RoundedCornerShape(getXfdp(6)))
    ){
        Row(
            modifier =  Modifier
                .fillMaxWidth()
                .padding(top = getXfdp(11)),
            horizontalArrangement =  Arrangement.Center,
            verticalAlignment =  Alignment.CenterVertically
        ) {
            Image(
                painter =  painterResource(id = R.mipmap.star),
                contentDescription =  null,
                contentScale =  ContentScale.Fit,
            )
            Spacer(modifier = Modifier.width(getXfdp(14)))
            Text(
                text = "设备信息",
                color = Color.Black,
                fontSize = getXfsp(14),
                style =  XFTheme.typography.body
            )
            Spacer(modifier = Modifier.width(getXfdp(14)))
            Image(
                painter =  painterResource(id = R.mipmap.star),
                contentDescription =  null,
                contentScale =  ContentScale.Fit,
            )
        }
        Image(
            painter = painterResource(id = R.mipmap.horizontal_dashed_driver),
            contentDescription = null,
            modifier =  Modifier.padding(start = getXfdp(17), top = getXfdp(8), end = getXfdp(17)),
            contentScale =  ContentScale.Fit
        )
        Column(
            modifier = Modifier
                .padding(horizontal = getXfdp(20))
        ){
            Spacer(modifier = Modifier.height(getXfdp(3)))
            // A null terminalCode or createTime shows "--" in its row.
            VehicleInspectItemArgumentSection(
                title = "设备序列号:",
                value = vehicleBaseInfo.terminalCode ?: "--",
            )
            VehicleInspectItemArgumentSection(
                title = "检测时间:",
                value = vehicleBaseInfo.createTime ?: "--",
            )
            Spacer(modifier = Modifier.height(getXfdp(3)))
        }
    }
}


/**
 * 设备参数
 */
@Composable
internal fun VehicleInspectItemArgumentSection(title: String, value: String, maxLine: Int=1) {
    // The title is fixed at 80 wide, on one line with an ellipsis, so the values line up in a
    // column; the value takes the rest of the row through weight and wraps up to maxLine lines.
    RowUniversal(
        modifier = Modifier.padding(horizontal = 0.xfdp),
        spacing = 5.xfdp
    ) {
        Text(
            modifier = Modifier.width(80.xfdp),
            text = title,
            style = XFTheme.typography.body,
            color = Color.Black,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            modifier = Modifier.weight(1f),
            text = value,
            style = XFTheme.typography.body,
            color = Color.Black,
            maxLines = maxLine
        )
    }
}

/**
 * 设备参数
 */
@Composable
private fun VehicleInspectDeviceInfo(
    textColor: Color = Color.Black,
    textSize: TextUnit = 14.xfsp,
    title: String,
    value: String,
    maxLine: Int=1
) {
    // Title and value share one size, color and line limit; the 20 end padding keeps the value
    // text off the card's right edge.
    RowUniversal(
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 20.xfdp, bottom = 0.dp),
        spacing = 3.xfdp,
        verticalAlignment = Alignment.Top
    ) {
        Text(text = title
            ,style = XFTheme.typography.body
            ,fontSize = textSize
            ,color = textColor
            ,overflow = TextOverflow.Ellipsis
            ,maxLines = maxLine)
        Text(text = value
            ,style = XFTheme.typography.body
            ,fontSize = textSize
            ,maxLines = maxLine
            ,color = textColor)
    }
}


// Top toolbar with a background image, an optional centered title and an optional debounced back button.
@Composable
fun VehicleInspectToolbar(
    titleText: String = "TITLE",
    titleColor: Color = Color.Black,
    titleVisible: Boolean = true,
    backVisible: Boolean = false,
    @DrawableRes backSrc: Int = com.mimenex.base.R.drawable.xf_icon_back,
    rootBgColor: Color = Color.White,
    onBackClick: () -> Unit = {}
) {
    // The 60 tall background image and the bar content are stacked in this Box, so the title and
    // back button draw over the image.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center  // 整体内容居中
    ) {

        Image(
            painter = painterResource(id = com.mimenex.cloud_service.R.mipmap.vehicle_inspect_bk),
            contentDescription = "Top Bar Background",
            modifier = Modifier
                .fillMaxWidth()
                .height(60.xfdp),
            contentScale = ContentScale.Crop // 裁剪填充整个区域
        )

        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Zero content height plus statusBarsPadding leaves a spacer as tall as any status bar
            // inset not already used by an outer inset modifier, painted in rootBgColor.
            Spacer(
                modifier = Modifier
                    .background(rootBgColor)
                    .statusBarsPadding()
                    .fillMaxWidth()
                    .height(0.xfdp)
            )
            // The bar is at least 50 tall; the title and back button are each aligned inside it on
            // their own.
            Box(
                modifier = Modifier
                    .background(rootBgColor)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 50.xfdp),
                contentAlignment = Alignment.TopStart
            ) {
                // 2. 标题
                if (titleVisible) {
                    // The 70 padding on both sides keeps the centered title from running under the
                    // 38 wide back button; longer titles end in an ellipsis on one line.
                    Text(
                        text = titleText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 70.xfdp, end = 70.xfdp)
                            .align(Alignment.Center),
                        color = titleColor,
                        fontSize = 16.xfsp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.xfsp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                // 3. 返回按钮
                if (backVisible) {
                    // Remembered only while backVisible is true; starting at 0 lets the first tap
                    // through.
                    val lastClickTime = remember { mutableLongStateOf(0L) }  // 记录上次点击时间
                    // A tap fires only when more than 500 ms have passed since the last recorded
                    // tap, and blocked taps also update the timestamp. Example: taps at 1000,
                    // 1300, 1700 and 2300 ms fire at 1000, are blocked at 1300 and 1700, and fire
                    // again at 2300.
                    IconButton(
                        onClick = {
                            val currentTime = System.currentTimeMillis()  // 当前时间戳
                            if (currentTime - 500 > lastClickTime.longValue) {  // 0.5秒内不允许重复点击
                                // The timestamp and onBackClick run in a coroutine on a new
                                // main-thread scope, so the time is recorded only when that
                                // coroutine runs, just before the callback.
                                MainScope().launch {
                                    lastClickTime.longValue = currentTime
                                    onBackClick()
                                }
                            } else {
                                lastClickTime.longValue = currentTime
                            }
                        },
                        modifier = Modifier
                            .padding(start = 2.xfdp)
                            .height(38.xfdp)
                            .width(38.xfdp)
                            .align(Alignment.CenterStart)

                    ) {
                        Icon(
                            painter = painterResource(id = backSrc),
                            contentDescription = "toolbar back button",
                            modifier = Modifier.width(32.xfdp)
                        )
                    }
                }

            }

        }


    }

}

/**
 * Full-screen overlay that previews a file over a mask color and closes on a tap outside the
 * content or on the close button.
 */
@Composable
private fun VehiclePreviewFullscreenPanel(
    type: String,
    engineDetectValue: String?,
    pdfAnalysisValue: String?,
    onDismiss: () -> Unit
) {
    val overlayColor = MimeNexTheme.customColors.mask
    // Only the exact string "engine" counts; any other type uses pdfAnalysisValue.
    val isEngine = type == "engine"
    val fileValue = if (isEngine) engineDetectValue else pdfAnalysisValue
    // An engine preview sends engineDetectValue as PREVIEW_TYPE_PDF; every other type sends
    // pdfAnalysisValue as PREVIEW_TYPE_IMAGE.
    val previewType =
        if (isEngine) MimeNexFileDisplayImage.PREVIEW_TYPE_PDF
        else MimeNexFileDisplayImage.PREVIEW_TYPE_IMAGE

    // 添加点击事件阻止，避免点击预览内容时关闭
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(overlayColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss
            )
            .padding(horizontal = 30.xfdp, vertical = 160.xfdp),
        contentAlignment = Alignment.Center
    ) {
        // The empty click handler takes taps on the preview area, so they never reach the outer
        // dismiss handler; indication null removes the ripple.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { },
            contentAlignment = Alignment.Center
        ) {
            MimeNexFileDisplayImage(
                value = fileValue,
                previewType = previewType,
                modifier = Modifier.fillMaxSize()
            )
        }

        // Aligned to the top end of the padded outer Box, so the close button sits at the corner
        // of the preview area, 30 and 160 in from the screen edges.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(34.xfdp)
                .clip(CircleShape)
                .background(MimeNexTheme.customColors.canvas)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Rounded.Close,
                contentDescription = "关闭",
                tint = MimeNexTheme.customColors.icon,
                modifier = Modifier.size(18.xfdp)
            )
        }
    }
}


// The helpers below read the current value out of Compose state holders used by the
// abnormal-inspection page.
private fun readAbNormalFlag(state: androidx.compose.runtime.State<Boolean>): Boolean = state.value

/**
 * Returns whatever the state holds, null included, so callers must handle a report that has not
 * arrived yet.
 */
private fun readAbNormalReport(
    state: androidx.compose.runtime.State<VehicleInspectionReport?>,
): VehicleInspectionReport? = state.value
