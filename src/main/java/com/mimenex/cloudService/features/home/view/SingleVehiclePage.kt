/*
 * Builds the single-vehicle cloud service home screen with Jetpack Compose. SingleVehicleRealPage
 * reads LiveData from CloudServiceViewModel as Compose state. It draws a title bar, the
 * engine-code row with its switch dialog, the plate row, a pull-to-refresh body filled by
 * SingleVehicleRealPageColumnContent, and a visitor banner over the bottom edge. The card and row
 * composables below hold no state of their own: they take strings, drawables and click lambdas,
 * and callers pass handlers built from the view model. Engine-code switching keeps a local open
 * flag in EngineCodeSwitchSection and keeps its filtered lists in the view model's search
 * LiveData, which EngineCodeSwitchDialog fills and then reads back.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.cloudService.basic.ComingSoonDialog
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.UserBindingList
import kotlinx.coroutines.launch
import com.mimenex.cloud_service.R
import androidx.compose.foundation.Image
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.mimenex.base.widget.dialog.AnyPopDialog
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle
import com.mimenex.cloudService.model.response.CloudServiceHomeData

/**
 * Entry point for the route; it forwards to the real page, which gets its view model from the Hilt
 * default parameter.
 */
@Composable
fun SingleVehiclePage(navController: NavHostController) {
    SingleVehicleRealPage(navController)
}

/**
 * The view model defaults to hiltViewModel(), so a caller or preview can pass its own instance.
 * Every value it shows comes from the view model's LiveData, observed below.
 */
@Composable
fun SingleVehicleRealPage(
    navController: NavHostController,
    cloudServiceViewModel: CloudServiceViewModel = hiltViewModel()
) {
    val coroutineScope = rememberCoroutineScope()
    // Keyed on navController, so the same NavActions instance is kept across recompositions and a
    // new one is made only when the controller changes.
    val navActions = remember(navController) {
        NavActions(navController)
    }

    // This runs in the composable body, so it runs again on every recomposition. Because of the
    // remember above, it passes the same NavActions object each time.
    cloudServiceViewModel.setupNavActions(navActions)

    // observeAsState gives null until each LiveData has a value, which is why every read further
    // down has a null fallback.
    val bindList = cloudServiceViewModel.bindList.observeAsState()
    val dataQueryOver = cloudServiceViewModel.dataQueryOver.observeAsState()
    val cloudServiceHomeData = cloudServiceViewModel.cloudServiceHomeData.observeAsState()
    val engineCodeForHomeData = cloudServiceViewModel.engineCodeForHomeData.observeAsState()
    val dieselCarFunctionList = cloudServiceViewModel.dieselCarFunctionList.observeAsState()
    val isEngineSupport = cloudServiceViewModel.isEngineSupport.observeAsState()
    // Local flag that controls the coming-soon dialog. It is passed down to the refresh content,
    // which can set it to true; the dialog's dismiss callback sets it back to false.
    val funNotSupportExpend = remember {
        mutableStateOf(false)
    }

    // Remembered so the same host survives recomposition; the network-check and refresh handlers
    // show their messages through it.
    val snackBarHostState = remember { SnackbarHostState() }

    Scaffold(
        snackbarHost = {
            SnackbarHost(hostState = snackBarHostState)
        }
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Drawn first inside the Box, so the Column below is laid out after it in the same
            // Box.
            if (funNotSupportExpend.value) {
                ComingSoonDialog(true) {
                    funNotSupportExpend.value = false
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .background(
                        color = Color(0xFFF8F8F8)
                    ),
            ) {
                // The fleet entry shows only when the function list's motorcade field equals 1303;
                // a null list or any other value hides it.
                StatusBarTitle(
                    dieselCarFunctionList.value?.motorcade == 1303
                ) {
                    // MotorcadeOnClick is called with the view model and its result is invoked at
                    // once, inside the click lambda, so nothing runs until the fleet text is
                    // tapped.
                    MotorcadeOnClick(cloudServiceViewModel)()
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.getXfdp(), end = 15.getXfdp(), bottom = 5.getXfdp())
                ) {
                    // Falls back to "--" and to an empty UserBindingList while the LiveData is
                    // still null, so the row and its dialog always have values to render.
                    EngineCodeSwitchSection(
                        currentEngineCode = engineCodeForHomeData.value ?: "--",
                        bindList = bindList.value ?: UserBindingList()
                    ) {
                        // Launched on the page's coroutine scope so that the network check and the
                        // binding-list fetch run outside the click callback and can report through
                        // the snackbar host.
                        coroutineScope.launch { CheckNetworkAndBindList(snackBarHostState, cloudServiceViewModel)() }
                    }
                    // The plate text falls back to "--" until home data arrives. AddEngineClick is
                    // evaluated here on each recomposition and passed as the link's click handler.
                    ShowLicenseAndBindEngine(
                        cloudServiceHomeData.value?.vehiclePlateCode ?: "--",
                        AddEngineClick(cloudServiceViewModel)
                    )
                }
                // The refresh indicator is on only while dataQueryOver holds false: false.not() is
                // true. A null value gives null == true, which is false, and true gives false, so
                // a page with no query result yet shows no spinner. Load-more is turned off and
                // its callback does nothing.
                UltraSwipeRefresh(
                    dataQueryOver.value?.not() == true,
                    false,
                    onRefresh = RefreshHomeDataClick(coroutineScope, snackBarHostState, cloudServiceViewModel, engineCodeForHomeData),
                    onLoadMore = {
                    },
                    refreshEnabled = true,
                    loadMoreEnabled = false,
                    content = {
                        Column {
                            // The ColumnScope receiver is passed on as `this`, and the call's
                            // result is invoked to emit the body. rememberUpdatedState wraps the
                            // function list, with an empty OilFunctionListModule as fallback, so
                            // the content reads a State that follows the latest value.
                            SingleVehicleRealPageColumnContent(
                                this,
                                isEngineSupport,
                                rememberUpdatedState(dieselCarFunctionList.value ?: OilFunctionListModule()),
                                cloudServiceHomeData,
                                coroutineScope,
                                funNotSupportExpend,
                                cloudServiceViewModel,
                                engineCodeForHomeData,
                                snackBarHostState
                            )()
                        }
                    }
                )
            }
            // Visitor-mode banner prompting the user to bind an engine
            if (dieselCarFunctionList.value?.visitorFloatingButton == 1303) {
                // Placed after the main Column in the same Box and aligned to BottomCenter, so it
                // floats over the bottom of the scrolling content rather than taking layout space.
                // It is shown only when visitorFloatingButton equals 1303.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.getXfdp(), end = 15.getXfdp(), bottom = 5.getXfdp())
                        .height(60.getXfdp())
                        .background(
                            color = Color(
                                0xFF342424,
                            ).copy(alpha = 0.8f),
                            shape = RoundedCornerShape(6.getXfdp())
                        )
                        .clip(RoundedCornerShape(6.getXfdp()))
                        .clipToBounds()
                        .align(Alignment.BottomCenter)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(60.getXfdp())
                            .clip(RoundedCornerShape(6.getXfdp()))
                            .clipToBounds(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .padding(start = 12.getXfdp()),
                            verticalArrangement = Arrangement.Center
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(text = "当前为游客模式", fontSize = 15.getXfsp(), color = Color.White)
                            }
                            Text(
                                text = "绑定发动机后体验您的专属服务",
                                fontSize = 15.getXfsp(),
                                color = Color.White,
                                modifier = Modifier
                                    .padding(top = 5.getXfdp())
                            )
                        }
                        // The red pill gets background and clip before debouncedClickable, so its
                        // touch feedback stays inside the rounded shape. The inner padding comes
                        // after the click modifier, so the padded area is clickable too.
                        Box(
                            modifier = Modifier
                                .padding(end = 10.getXfdp())
                                .background(
                                    color = Color(0xFFFB453F),
                                    shape = RoundedCornerShape(16.getXfdp())
                                )
                                .clip(RoundedCornerShape(16.getXfdp()))
                                .clipToBounds()
                                .debouncedClickable {
                                    // Builds the add-engine handler from the view model and
                                    // invokes it straight away, inside the debounced tap.
                                    SingleVehicleRealPageAddEngineAction(cloudServiceViewModel)()
                                }
                                .padding(horizontal = 10.getXfdp(), vertical = 7.getXfdp()),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "绑定发动机 >",
                                fontSize = 15.getXfsp(),
                                color = Color.White
                            )
                        }
                    }
                }
            }
        }
    }
}


/**
 * Row of two equal-width tiles, the maintenance-record card and the map tile. It is 70 units high,
 * and both tiles fill that height.
 */
@Composable
fun MaintenanceRecordAndMap(
    //保养记录点击
    maintenanceRecordClick:()->Unit,
    //定位地图点击
    mapClick:()->Unit,

){
    Row(
        modifier = Modifier
            .padding(top = 10.getXfdp())
            .fillMaxWidth()
            .height(70.getXfdp()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 0 passed as resId is never painted, because isShowRightIcon keeps its false default.
        // The caller's fillMaxHeight comes before the template's own height of 50, so it fixes the
        // height and the card becomes 70 units tall, not 50.
        TriangleCardTemplate(
            modifier = Modifier.fillMaxHeight().weight(1f),
            title = "机油和机油滤清器",
            subTitle = "养护记录",
            0,
            click =maintenanceRecordClick
        )
        // The start padding is in the modifier before the tile's background, so it leaves a
        // 10-unit gap between the two tiles instead of shrinking the map image.
        LocationMapItem(modifier = Modifier
            .fillMaxHeight()
            .weight(1f)
            .padding(start = 10.getXfdp()), click =mapClick )
    }
}

/**
 * Row with the monthly-data card and the driving-advice card. The first card fires faultCodeClick
 * and the second fires scanClick, so callers must pass the handlers in that order.
 */
@Composable
fun MonthDataAndDrivingAdvice(
    //故障码点击
    faultCodeClick:()->Unit,
    //扫一扫点击
    scanClick:()->Unit,
    ){
    Row(
        modifier = Modifier
            .padding(top = 10.getXfdp())
            .fillMaxWidth()
            .height(70.getXfdp()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // isShowRightIcon is passed as the fifth positional argument, so the drawable shows at the
        // right. The card gets three fifths of the width left after its horizontal padding,
        // because of the 1.5f and 1f weights in TriangleCardTemplate.
        TriangleCardTemplate(
            modifier = Modifier.fillMaxHeight().weight(1f),
            title = "月度数据",
            subTitle = "获取完整",
            R.drawable.ic_month_data,
            true,
            click = faultCodeClick
        )
        TriangleCardTemplate(
            modifier = Modifier.fillMaxHeight().weight(1f).padding(start = 10.getXfdp()),
            title = "驾驶建议",
            subTitle = "查看驾驶建议",
            R.drawable.ic_driving_advice,
            true,
            click =scanClick
        )
    }
}


// Vehicle navigation banner: a tappable card with an image, a title, a subtitle
// and an optional button label.
@Composable
fun VehicleFunNavigation(
    title:String,
    subTitle:String,
    btnContent:String,
    resId:Int,
    modifier: Modifier = Modifier,
    click:()->Unit,
){

    // The caller's modifier comes first in the chain, so any padding a caller passes lies outside
    // the white rounded background. The whole row is one debounced tap target, button label
    // included.
    Row(modifier = modifier.fillMaxWidth()
        .height(80.xfdp)
        .background(Color.White,RoundedCornerShape(6.xfdp))
        .clip(RoundedCornerShape(6.xfdp))
        .clipToBounds()
        .debouncedClickable(
            onClick = {
                click.invoke()
            }
        ),
       horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.height(60.xfdp).padding(start = 10.xfdp),
            contentAlignment = Alignment.CenterStart){
            Image(
                painter = painterResource(id = resId), contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
        }
        Column(modifier = Modifier.weight(1f).fillMaxHeight().padding(start = 10.xfdp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start){
            Row(verticalAlignment = Alignment.CenterVertically){
                Text(text = title, fontSize = 15.xfsp)
            }
            Text(text = subTitle, modifier= Modifier.padding(top = 5.xfdp),
                color = Color(0xFF999999),
                fontSize = 13.xfsp)
        }
        // An empty btnContent draws no button, and the title column's weight then takes all the
        // remaining width.
        if (btnContent.length>0) {
            Text(
                text = btnContent,
                modifier= Modifier
                .padding(end = 15.xfdp)
                    .background(Color(0xFFFFEDED), RoundedCornerShape(16.xfdp))
                    .clip(RoundedCornerShape(16.xfdp))
                    .clipToBounds()
                    .padding(horizontal = 10.xfdp,vertical = 6.xfdp),
                color = Color(0xFFF03A3A), fontSize = 13.xfsp)
        }
    }
}


// This part of SingleVehiclePage shows two composables: one lays out the three
// oil, mileage and urea summary tiles in a row, and the other draws a single tile
// with a title, a large value, a unit and an icon.
@Composable
fun OilMileageUreaData(
    avgOilConsume: String, // 7天平均油耗
    odometer: String, // 累计里程
    rectant: String // 尿素液位
) {
    // SpaceBetween puts the first tile at the start, the third at the end and the free space into
    // the two gaps between them, because each tile has a fixed width of 105.
    Row(
        modifier = Modifier
            .padding(top = 10.xfdp)
            .fillMaxWidth()
            .height(105.xfdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        SquareDataTemplate(
            title = "7天平均油耗",
            value = avgOilConsume,
            unit = "L/100km",
            icon = R.drawable.ic_avg_oil_custom
        )
        SquareDataTemplate(
            title = "累计里程",
            value = odometer,
            unit = "km",
            icon = R.drawable.ic_accumulated_mileage
        )
        SquareDataTemplate(
            title = "尿素液位",
            value = rectant,
            unit = "%",
            icon = R.drawable.ic_urea_level
        )
    }
}

/**
 * [左上标题]
 * [中间数值]
 * [下面单位]
 * [右下图标]
 */
@Composable
fun SquareDataTemplate(
    title: String, // 标题
    value: String, // 数值
    unit: String, // 单位
    icon: Int // 图标资源
) {
    // The Box fills the row's 105-unit height, and the icon is aligned to its bottom-end corner.
    // That corner lines up with the white card's bottom-right corner, because the card fills the
    // same height.
    Box(modifier = Modifier
        .fillMaxHeight()
        .width(105.xfdp),
        contentAlignment = Alignment.TopStart) {
        // The top padding of 8 comes before the background, so the white card begins 8 units below
        // the top of the tile. The values are plain strings, shown exactly as the caller formats
        // them.
        Column(
            modifier = Modifier
                .padding(top = 8.xfdp)
                .background(Color.White, RoundedCornerShape(6.xfdp))
                .fillMaxHeight()
                .width(105.xfdp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = title, modifier = Modifier.padding(start = 10.xfdp, top = 5.xfdp), fontSize = 14.xfsp)
            Spacer(modifier = Modifier.height(10.xfdp))
            Text(text = value, modifier = Modifier.padding(start = 10.xfdp, top = 5.xfdp), fontSize = 20.xfsp, fontWeight = FontWeight.SemiBold)
            Text(text = unit, modifier = Modifier.padding(start = 10.xfdp, top = 5.xfdp), fontSize = 13.xfsp, color = Color(0xFF999999))
        }

        // Drawn after the Column, so it sits on top of the card. Only its height is fixed at 30,
        // so its width follows the drawable's aspect ratio.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .height(30.xfdp)
                .align(Alignment.BottomEnd),
            contentScale = ContentScale.FillBounds
        )
    }
}


// Oil-rank card on the left, vehicle-analysis and OTA cards stacked on the right.
@Composable
fun OilRankVehicleAnalysisOTA(
    oilConsumeScore: String = "--",
    oilConsumptionRank: String = "--",
    oilRankClick: () -> Unit,
    /**
     * 车辆分析
     */
    vehicleAnalysisClick: () -> Unit,
    /**
     * OTA
     */
    otaClick: () -> Unit,
) {
    // Row 110 units high that splits its width in half between the rank card and a column of two
    // stacked cards. The stacked cards are 50 high with 5 units of padding each: 5 + 50 + 50 + 5 =
    // 110, which fills the row.
    Row(
        modifier = Modifier
            .padding(top = 15.xfdp)
            .fillMaxWidth()
            .height(110.xfdp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top // 顶部对齐
    ) {
        // The card is clipped to a rounded shape before the debounced click, so the background
        // image and its touch feedback follow the rounded corners.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .clip(RoundedCornerShape(6.xfdp))
                .debouncedClickable { oilRankClick() },
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_cloud_service_oil_rank),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier.padding(
                    start = 20.xfdp,
                    top = 8.xfdp,
                )
            ) {
                Text(
                    text = "油耗排行",
                    color = Color.White,
                    fontSize = 14.xfsp
                )
                Spacer(modifier = Modifier.height(10.xfdp))
                Row(
                    verticalAlignment = Alignment.Bottom
                ) {
                    Box(
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        Text(
                            text = oilConsumeScore,
                            modifier = Modifier.padding(top = 5.xfdp),
                            color = Color.White,
                            fontSize = 32.xfsp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    Text(
                        text = "分",
                        modifier = Modifier.padding(top = 5.xfdp),
                        color = Color.White,
                        fontSize = 16.xfsp
                    )
                }
                // Only the rank and the percent sign get the bold black span, and the fixed words
                // on each side keep the white style. For example, a rank of "37" shows "37%" in
                // bold black between the two white phrases.
                Text(
                    text = buildAnnotatedString {
                        append("超过全国 ")
                        withStyle(
                            SpanStyle(
                                color = Color(0xFF000000),
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append(oilConsumptionRank)
                            append("%")
                        }
                        append(" 卡友")
                    },
                    modifier = Modifier.padding(top = 5.xfdp),
                    color = Color.White,
                    fontSize = 14.xfsp
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
        ) {
            // No fillMaxHeight is passed here, so the template's own height of 50 is used, and the
            // bottom padding of 5 lies outside the card.
            TriangleCardTemplate(
                modifier = Modifier.padding(
                    start = 10.xfdp,
                    bottom = 5.xfdp,
                ),
                title = "车辆分析",
                isShowRightIcon = true,
                resId = R.mipmap.ic_ota,
                click = { vehicleAnalysisClick() }
            )

            // Same layout as the card above, with the padding on top instead, so the two cards are
            // 10 units apart.
            TriangleCardTemplate(
                modifier = Modifier.padding(
                    start = 10.xfdp,
                    top = 5.xfdp,
                ),
                title = "远程升级",
                isShowRightIcon = true,
                resId = R.mipmap.ic_vehicle_anasys,
                click = { otaClick() }
            )
        }
    }
}


// Draws a rounded clickable card with a title, an optional subtitle,
// an optional right-side icon and an optional badge.
@Composable
fun TriangleCardTemplate(modifier: Modifier = Modifier,
                         title: String,
                         subTitle: String ="",
                         @DrawableRes resId: Int,
                         isShowRightIcon: Boolean = false,
                         isShowBadge:Boolean=false,
                         badgeText:String ="",
                         click: () -> Unit,){
    // The caller's modifier comes first, so outer size or padding constraints passed by a caller
    // win over the height of 50 set here. Background and clip come before the debounced click, so
    // the ripple stays rounded. The 10-unit horizontal padding comes last, so the whole card,
    // padding included, takes taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(getXfdp(50))
            .background(Color.White, shape = RoundedCornerShape(getXfdp(6)))
            .clip(shape = RoundedCornerShape(getXfdp(6)))
            .clipToBounds()
            .debouncedClickable( onClick = click)
            .padding(start = getXfdp(10), end = getXfdp(10)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // The 1.5f weight shares the width with the icon box's 1f weight when the icon is shown,
        // which gives a 3:2 split. With no icon, this column takes all of the remaining width.
        Column(modifier = Modifier.weight(1.5f).fillMaxHeight(),
            verticalArrangement =  Arrangement.Center,
            horizontalAlignment = Alignment.Start ){
            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically ){
                Text(text = title,
                    fontSize = getXfsp(14))
            }
            // A subtitle is drawn only when its text is not empty, so the title is centred on its
            // own in cards that pass no subtitle.
            if (subTitle.length>0){
                Text(text = subTitle,modifier= Modifier.padding(top = getXfdp(5)), color = Color(0xFF999999),
                    fontSize = getXfsp(13))
            }

        }
        // resId is painted only inside this branch, so callers that leave isShowRightIcon false
        // may pass any value there.
        if (isShowRightIcon) {
            Box(modifier = Modifier.weight(1f).height(getXfdp(50)),
                contentAlignment = Alignment.CenterStart ) {
                Image(
                    painter = painterResource(resId),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                )
                // The badge is drawn only when the icon box is also shown. It sits at the icon
                // box's top-end, moved up 6 units so it stands out above the icon.
                if (isShowBadge) {
                    Box(
                        modifier = Modifier
                            .offset(y = getXfdp(-6))
                            .align(Alignment.TopEnd)
                            .background(
                                Color(0xFFFF8A00),
                                shape = RoundedCornerShape(getXfdp(16))
                            )
                            .clip(shape = RoundedCornerShape(getXfdp(16)))
                            .clipToBounds(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = badgeText,
                            modifier = Modifier.padding(start = getXfdp(8), end = getXfdp(8)),
                            color = Color.White, fontSize = getXfsp(12)
                        )
                    }
                }
            }
        }
    }
}


// Tappable tile showing the static map image on the home page.
@Composable
fun LocationMapItem(modifier: Modifier = Modifier,click: () -> Unit) {
    // The caller's modifier goes first, and fillMaxSize then fills whatever size it allows. The
    // image uses FillBounds, so it is stretched to the tile's shape.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White, RoundedCornerShape(6.xfdp))
            .clip(RoundedCornerShape(6.xfdp))
            .clipToBounds()
            .debouncedClickable {
                click.invoke()
            },
        contentAlignment = androidx.compose.ui.Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(R.mipmap.map_for_cloud_home_page),
            contentDescription = "云服务首页地图位置显示图片",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}

// Row with the plate number and a link to bind more engines.
@Composable
fun ShowLicenseAndBindEngine(plateNumber: String,click: () -> Unit) {
    // Start and end padding of 10 line the row up with the engine-code row above it. Both rows sit
    // inside the page's outer padding of 15.
    val modifier = Modifier
        .padding(start = 10.xfdp, top = 15.xfdp, end = 10.xfdp)
        .fillMaxWidth()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("车牌号：", fontSize = 15.xfsp)
        Text(plateNumber, fontSize = 15.xfsp)
        Spacer(Modifier.weight(1f))
        // The weighted Spacer pushes this link to the end of the row. Only the link text, not the
        // whole row, responds to taps.
        Text("绑定更多发动机>", fontSize = 15.xfsp, modifier = Modifier.clickable {
            click.invoke()
        }, color = Color.Red)
    }
}


@Composable
fun StatusBarTitle(supportMotorcade:Boolean,click: () -> Unit) {
    // White bar 50 units high. The centred title is always drawn, and the fleet entry at the left
    // is drawn only when supportMotorcade is true.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.getXfdp())
            .background(Color.White),
        contentAlignment = Alignment.TopStart // 内容默认以左上角为基准
    ) {
        // Only the fleet text is clickable; the switch icon next to it does not react to taps.
        if (supportMotorcade) {
            Row(
                modifier = Modifier
                    .align(Alignment.CenterStart) // 垂直居中
                    .padding(start = 15.getXfdp()), // 左侧间距
                horizontalArrangement = Arrangement.Start, // 左对齐
                verticalAlignment = Alignment.CenterVertically // 垂直居中
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.home_switch),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 13.getXfdp(), top = 4.getXfdp(), end = 2.getXfdp(), bottom = 2.getXfdp())
                        .size(16.getXfdp())
                )
                Text(
                    text = "车队",
                    modifier = Modifier.clickable {
                        click()
                    },
                    fontSize = 15.getXfsp()
                )
            }
        }
        // Aligned to the centre of the Box on its own, so the title stays centred whether or not
        // the fleet entry is shown.
        Text(
            text = "云服务",
            modifier = Modifier.align(Alignment.Center),
            fontSize = 18.getXfsp(),
            fontWeight = FontWeight.W700
        )
    }
}


// Draws the engine code row with its switch button and the pop-up that lists the bound
// engine codes and BMS entries.
@Composable
fun EngineCodeSwitchSection(currentEngineCode: String, bindList: UserBindingList, click: () -> Unit) {
    // switchState is local to this composable and controls whether the dialog is shown. It is set
    // to true by the arrow button and back to false on dismiss, or when the dialog calls its click
    // callback.
    val scope = rememberCoroutineScope()
    var switchState by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .padding(top = getXfdp(15))
            .fillMaxWidth()
            .height(getXfdp(32))
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "发动机编号：", modifier = Modifier.padding(start = getXfdp(8)), fontSize = 15.getXfsp())
        Text(text = currentEngineCode, fontSize = 15.getXfsp())
        Spacer(modifier = Modifier.weight(1f))
        // The dialog flag is set before the launch, so the pop-up opens at once. click runs in a
        // new coroutine on this composable's scope, and the page's handler then launches its own
        // coroutine on the page's scope.
        IconButton(onClick = {
            switchState = true
            scope.launch {
                click()
            }
        }) {
            Image(painter = painterResource(R.mipmap.btn_down), contentDescription = "Toggle Dropdown")
        }

        // The dialog content reads bindList when it is composed, so a binding list fetched while
        // the dialog is open reaches the dialog on the next recomposition. A null engineCodeList
        // or bmsList becomes an empty list.
        if(switchState){
            AnyPopDialog(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = getXfdp(16), topEnd = getXfdp(16)))
                    .background(Color.White),
                onDismissRequest = { switchState = false },
                content = {
                    val engineCodeList = bindList.engineCodeList?.toList() ?: emptyList()
                    val bmsList = bindList.bmsList?.toList() ?: emptyList()
                    EngineCodeSwitchDialog(engineCodeList,bmsList){
                        switchState = false
                    }
                }
            )
        }
    }
}


// Dialog for switching the engine code or BMS: a search field, two tabs and a pager
// of selectable entries.
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun EngineCodeSwitchDialog(engineCodeList: List<String>, bmsList: List<String>, click: () -> Unit) {
    // search holds the typed text. Typing alone does not filter; the lists change only when the
    // search icon calls the callback further down.
    var search by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    // The filtered lists live in this view model's LiveData: the dialog writes them through
    // setEngineCodeSearchList and setBmsSearchList and reads them back through observeAsState.
    val viewModel = hiltViewModel<CloudServiceViewModel>()
    // Fixed at two pages: page 0 lists engine codes and page 1 lists BMS entries. Both the tab row
    // and the filter branch rely on these indices.
    val pagerState = rememberPagerState(initialPage = 0) {
        2
    }
    val coroutineScope = rememberCoroutineScope()
    // Seeds both observed lists with the unfiltered inputs when the dialog opens or the inputs
    // change, so each page lists every entry before anything is typed.
    remember(engineCodeList, bmsList) {
        viewModel.setEngineCodeSearchList(engineCodeList)
        viewModel.setBmsSearchList(bmsList)
    }
    // Read after the seeding above, so the first frame shows the lists as this dialog seeded them
    // and not results left over from an earlier search.
    val engineCodeSearch = viewModel.engineCodeSearchList.observeAsState()
    val bmsSearch = viewModel.bmsSearchList.observeAsState()
    Column(modifier = Modifier.padding(start = 20.xfdp, end = 20.xfdp)) {
        Spacer(modifier = Modifier.height(20.xfdp))
        // The trailing lambda is the search-icon callback. It filters only the page that is
        // showing, so the other page keeps whatever list it held before.
        SearchTextField(
            value = search,
            onValueChange = { search = it },
            modifier = Modifier
                .fillMaxWidth()
                .height(40.xfdp)
                .background(Color(0xFFF1F1F1), RoundedCornerShape(20.xfdp))
                .clip(RoundedCornerShape(20.xfdp))
                .clipToBounds()
                .padding(horizontal = 8.xfdp),
            placeholder = { Text(text = "请输入搜索内容", color = Color(0xFF999999), fontSize = 14.xfsp) }
        ) {
            // Filters against the full input list each time, not against the last result, so a
            // shorter or different query can bring entries back. The match is a case-sensitive
            // substring test, and an empty query matches every entry. Example: with the codes AB12
            // and CD34, the query 12 leaves only AB12.
            if (pagerState.currentPage == 0) {
                val filterList = ArrayList<String>()
                for (ec in engineCodeList) {
                    if (ec.contains(search)) {
                        filterList.add(ec)
                    }
                }
                // Publishing through the view model makes the observed state above recompose the
                // pager with the new list.
                viewModel.setEngineCodeSearchList(filterList)
            } else if (pagerState.currentPage == 1) {
                val filterList = ArrayList<String>()
                for (ec in bmsList) {
                    if (ec.contains(search)) {
                        filterList.add(ec)
                    }
                }
                viewModel.setBmsSearchList(filterList)
            }
        }
        Spacer(modifier = Modifier.height(20.xfdp))
        Column(modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 400.xfdp)) {
            // The selected tab follows pagerState.currentPage, so swiping the pager also moves the
            // highlight. A tab tap animates the pager on the remembered coroutine scope.
            TabRow(selectedTabIndex = pagerState.currentPage,
                containerColor = Color.Transparent,
                contentColor = Color.Black,
                tabs = {
                    for (i in 0 until 2) {
                        Tab(
                            selected = pagerState.currentPage == i,
                            onClick = { coroutineScope.launch { pagerState.animateScrollToPage(i) } },
                            text = {
                                Text(text = if (i == 0) "Engine code" else "BMS")
                            }
                        )
                    }
                })
            Box(modifier = Modifier.weight(1f)) {
                // Has no fixed height of its own: it is held inside a weighted Box in a Column
                // capped at 400 units, and long lists scroll vertically inside each page.
                HorizontalPager(
                    state = pagerState
                ) {
                    Column(
                        modifier = Modifier
                            .padding(start = 10.xfdp, top = 20.xfdp, bottom = 10.xfdp)
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(20.xfdp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The page index selects which observed list to draw. A null list draws
                        // nothing, and any index other than 0 or 1 is left empty.
                        when (it) {
                            0 -> {
                                engineCodeSearch.value?.forEach { ec ->
                                    Text(modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 35.xfdp)
                                        .clickable {
                                            scope.launch {
                                                // Passes the dialog's click callback along with the
                                                // chosen engine code. That callback is
                                                // EngineCodeSwitchSection's handler, which sets
                                                // switchState back to false and closes the dialog.
                                                SwitchDomain1001AndFetch(click, viewModel, ec)()
                                            }
                                        }, text = ec, fontSize = 14.xfsp)
                                }
                            }

                            1 -> {
                                bmsSearch.value?.forEach { ec ->
                                    Text(modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 35.xfdp)
                                        .clickable {
                                            scope.launch {
                                                // Same flow as the engine-code page, but the BMS
                                                // entry goes to the 1004 helper.
                                                SwitchDomain1004AndFetch(click, viewModel, ec)()
                                            }
                                        }, text = ec, fontSize = 14.xfsp)
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }
}


/**
 * BasicTextField wrapper that adds a placeholder and a search icon. The icon calls searchClick
 * with the current text; typing only goes through onValueChange.
 */
@Composable
fun SearchTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    placeholder: @Composable (() -> Unit)? = null,
    searchClick: (String) -> Unit
) {
    // singleLine keeps the field a single line, and the decoration box puts the text area at the
    // left and the icon at the right.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true, // 单行输入框
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The placeholder and the inner text field are stacked in one Box. The placeholder
                // shows whenever value is blank, which includes text made only of spaces.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // 输入为空时显示提示文本
                    if (value.isBlank()) placeholder?.invoke()
                    innerTextField()
                }
                // Keyed on searchClick and value, so the lambda is rebuilt whenever the text
                // changes and always passes the latest value. It shadows the parameter of the same
                // name.
                val searchClick = remember(searchClick, value) { {
                    searchClick(value)
                } }
                // The icon is the only control that triggers a search. debouncedClickable handles
                // the taps that come in quick succession.
                Image(
                    painter = painterResource(R.drawable.ic_search),
                    modifier = Modifier
                        .size(16.xfdp)
                        .debouncedClickable(onClick = searchClick),
                    contentDescription = null
                )
            }
        })

}

/**
 * Reads the value of a mutable string state. It pairs with setEngineCodeSelection below, which
 * writes the value.
 */
private fun MutableState<String>.engineCodeSelection(): String = this.value

private fun State<UserBindingList>.singleVehicleUserBindings(): UserBindingList = this.value

private fun State<Boolean?>.singleVehicleLoading(): Boolean? = this.value

private fun State<CloudServiceHomeData>.singleVehicleHomeData(): CloudServiceHomeData = this.value

private fun State<String>.singleVehicleText(): String = this.value

private fun State<OilFunctionListModule>.singleVehicleFunctionList(): OilFunctionListModule = this.value

/**
 * Writes straight into the MutableState, which recomposes every composable that reads it.
 */
private fun MutableState<String>.setEngineCodeSelection(value: String) {
    this.value = value
}

private fun State<Boolean?>.singleVehicleFlag(): Boolean? = this.value

/**
 * Reads the current list value out of a State of string lists.
 */
private fun State<List<String>>.engineCodeOptions(): List<String> = this.value

private fun State<List<String>>.engineCodeChoices(): List<String> = this.value
