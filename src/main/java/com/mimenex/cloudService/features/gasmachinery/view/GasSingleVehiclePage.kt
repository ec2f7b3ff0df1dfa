/*
 * Builds the single gas-vehicle cloud service screen and the small composables it is made of.
 * GasSingleVehicleRealPage observes the LiveData fields of CloudServiceViewModel and passes their
 * values, with fallbacks for null, into a title bar, an engine-code switch row, a plate-number row
 * and a swipe-to-refresh area whose content is drawn by GasSingleVehicleRealPageColumnContent. The
 * engine-code switch opens a bottom pop dialog with two tabs, one for engine codes and one for BMS
 * entries. Searching writes filtered lists back into the view model, and the dialog draws those
 * observed lists. The card, tile and row composables below only lay out values and forward click
 * callbacks. The private read/write helpers at the end just unwrap or set Compose State values.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.cloudService.basic.ComingSoonDialog
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.UserBindingList
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import com.mimenex.base.ex.xfdp
import com.mimenex.cloud_service.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfsp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.text.font.FontWeight
import com.mimenex.base.ex.getXfsp
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.unit.dp
import com.mimenex.base.widget.dialog.AnyPopDialog
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle
import com.mimenex.cloudService.features.home.view.GasFunctionListModule
import com.mimenex.cloudService.model.response.CloudServiceHomeData

@Composable
fun GasSingleVehiclePage(navController: NavHostController) {
    // Forwards to the real page, which takes its CloudServiceViewModel from hiltViewModel()
    // through its default argument.
    GasSingleVehicleRealPage(navController)
}


@Composable
fun GasSingleVehicleRealPage(navController: NavHostController, cloudServiceViewModel: CloudServiceViewModel = hiltViewModel()) {
    // One composition-bound scope is used both for the engine-code row's refresh call and for the
    // pull-to-refresh action, so those coroutines are cancelled when this page leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on navController, so the same NavActions instance is kept across recompositions and
    // rebuilt only when a different controller is passed.
    val nav = remember(navController) { NavActions(navController) }

    // Runs on every recomposition and hands the remembered NavActions to the view model each time.
    cloudServiceViewModel.setupNavActions(nav)
    //已绑定车辆列表
    val userBinding by cloudServiceViewModel.bindList.observeAsState()
    //数据查询完成
    val dataQueryOver by cloudServiceViewModel.dataQueryOver.observeAsState()
    //首页数据
    val cloudServiceHomeData by cloudServiceViewModel.cloudServiceHomeData.observeAsState()
    //发动机编码
    val engineCodeForHomeData by cloudServiceViewModel.engineCodeForHomeData.observeAsState()
    //天然气功能列表
    val gasCarFunctionList by cloudServiceViewModel.gasCarFunctionList.observeAsState()
    //是否支持
    val isEngineSupport by cloudServiceViewModel.isEngineSupport.observeAsState()
    //暂不支持功能弹框控制
    val funNotSupportExpendState = remember {
        mutableStateOf(false)
    }
    // Delegated var over the same state object that is passed to the column content further down,
    // so a child can set it to true and this Box shows the dialog.
    var funNotSupportExpend by funNotSupportExpendState
    // Keeps the latest engine code in a State that is updated on each recomposition; the refresh
    // action and the column content receive the State itself rather than a snapshot of the value.
    val engineCodeState = rememberUpdatedState(engineCodeForHomeData)
    // Remembered once and passed to the refresh actions as the host that the Scaffold's
    // SnackbarHost displays.
    val snackBarHostState = remember { SnackbarHostState() }
    Scaffold(snackbarHost = { SnackbarHost(hostState = snackBarHostState) }) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // ComingSoonDialog is composed only while the flag is true; dismissing it resets the
            // flag, which removes it on the next recomposition.
            if (funNotSupportExpend) {
               ComingSoonDialog(show = true, onDismiss = { funNotSupportExpend = false })
            }


            // statusBarsPadding comes before background in the chain below, so this colour paints
            // the column under the status bar inset, not the inset itself.
            val statusBarColor = Color(0xFFF8F8F8)
            // Vertical stack of title bar, engine and plate rows, then the refreshable content,
            // which takes whatever height remains.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .background(color = statusBarColor),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //状态栏内容区域
                StatusBarTitle(
                    supportMotorcade = (gasCarFunctionList?.motorcade) == 1303,
                    click = GasSingleVehicleRealPageMotorcade(cloudServiceViewModel)
                )


                // Engine code and plate number section; a null engine code or plate shows "--"
                // instead.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.getXfdp(), end = 15.getXfdp(), bottom = 5.getXfdp()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //发动机编码
                    val engineCode = engineCodeForHomeData ?: "--"
                    //绑定车辆
                    EngineCodeSwitchSection(
                        currentEngineCode = engineCode,
                        bindList = userBinding ?: UserBindingList(),
                        click = { coroutineScope.launch { GasSingleVehicleRealPageRefresh(snackBarHostState, cloudServiceViewModel)() } }
                    )
                    //牌照和倒计时绑定车辆
                    val plateCode = cloudServiceHomeData?.vehiclePlateCode ?: "--"
                    // The add-engine action object is built on each recomposition and passed as
                    // the link's click handler.
                    ShowLicenseAndBindEngine(
                        plateNumber = plateCode,
                        click = NavigateToAddEngineAction(cloudServiceViewModel)
                    )
                }


                //下拉刷新组件
                UltraSwipeRefresh(
                    state = dataQueryOver?.let { !it } ?: false,
                    isLoading = false,
                    onLoadMore = {},
                    onRefresh = {
                        FetchHomeDataAction(coroutineScope, snackBarHostState, cloudServiceViewModel, engineCodeState)()
                    },
                    enableRefresh = true,
                    enableLoadMore = false
                ) {
                    // The enclosing refresh indicator is shown while dataQueryOver is false; null
                    // maps to false, so before the first value arrives no indicator is shown.
                    // Load-more is off and only pull-to-refresh triggers FetchHomeDataAction.
                    Column {
                        // Inputs are wrapped with rememberUpdatedState after their fallbacks are
                        // applied: a null isEngineSupport counts as supported (null != false is
                        // true), and a null function list becomes an empty
                        // GasFunctionListModule().
                        GasSingleVehicleRealPageColumnContent(
                            isEngineSupport = rememberUpdatedState(isEngineSupport != false),
                            gasCarFunctionList = rememberUpdatedState(gasCarFunctionList ?: GasFunctionListModule()),
                            cloudServiceHomeData = rememberUpdatedState(cloudServiceHomeData),
                            funNotSupportExpend = funNotSupportExpendState,
                            scope = coroutineScope,
                            cloudServiceViewModel = cloudServiceViewModel,
                            engineCodeForHomeData = engineCodeState,
                            snackBarHostState = snackBarHostState
                        )
                    }
                }
            }
        }
    }
}
 /**
  * The preview takes CloudServiceViewModel from Hilt.
  */
 @Preview(widthDp = 375, heightDp = 812, showBackground = true)
 @Composable
 fun previewGasSingleVehicleRealPage() {
     // Delegates to the private wrapper, which supplies its own navigation controller.
     SingleVehicleRealPage(hiltViewModel())
 }

/**
 * Builds a fresh NavHostController with rememberNavController and renders the page with the given
 * view model.
 */
@Composable
private fun SingleVehicleRealPage(model: CloudServiceViewModel) {
    val navigator = rememberNavController()
    GasSingleVehicleRealPage(navController = navigator, model)
}


// Row with the maintenance record card and the location map item
@Composable
fun MaintenanceRecordAndMap(
    maintenanceRecordClick: () -> Unit,
    mapClick: () -> Unit,
) {
    // Two equal-weight cells in a 70-unit-high row; the map cell adds a 10-unit start padding as
    // the gap between them.
    Row(
        modifier = Modifier
            .padding(top = 10.xfdp)
            .fillMaxWidth()
            .height(70.xfdp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // isShowRightIcon is left at its default false, so the image branch in
        // TriangleCardTemplate is not entered and resId 0 is never loaded.
        TriangleCardTemplate(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            title = "机油和机油滤清器",
            subTitle = "养护记录",
            resId = 0,
            click = { maintenanceRecordClick() },
        )
        // The weight and padding are given here and are applied before LocationMapItem's own fill,
        // background and click modifiers.
        LocationMapItem(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(start = 10.xfdp),
            click = { mapClick() },
        )
    }
}

// Row with the monthly data card and the driving advice card
@Composable
fun MonthDataAndDrivingAdvice(
    faultCodeClick: () -> Unit,
    scanClick: () -> Unit,
) {
    // Same two-cell layout as MaintenanceRecordAndMap, with both cells drawing their right-hand
    // icon.
    Row(
        modifier = Modifier
            .padding(top = 10.xfdp)
            .fillMaxWidth()
            .height(70.xfdp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The month-data card invokes the faultCodeClick callback.
        TriangleCardTemplate(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            title = "月度数据",
            subTitle = "获取完整",
            resId = R.drawable.ic_month_data,
            isShowRightIcon = true,
            click = { faultCodeClick() },
        )
        // The driving-advice card invokes scanClick; its start padding forms the gap between the
        // two cards.
        TriangleCardTemplate(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(start = 10.xfdp),
            title = "驾驶建议",
            subTitle = "查看驾驶建议",
            resId = R.drawable.ic_driving_advice,
            isShowRightIcon = true,
            click = { scanClick() },
        )
    }
}


// The vehicle navigation card: a clickable row with an image, a title, a
// subtitle and an optional button-style label.
@Composable
fun VehicleFunNavigation(
    title: String,
    subTitle: String,
    btnContent: String,
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    click:()->Unit
){
    // Caller's modifier comes first, then the 80-unit height, the white rounded background and the
    // rounded clip, and only then the debounced click, so the whole card is the touch target.
    Row(
        modifier = modifier.fillMaxWidth().height(80.xfdp).background(Color.White,
            RoundedCornerShape(6.xfdp)).clip(
            RoundedCornerShape(6.xfdp)
        ).clipToBounds()
            .debouncedClickable(onClick = { click() }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Image slot 60 units high, inset 10 from the start edge.
        Box(
            modifier= Modifier.height(60.xfdp).padding(start = 10.xfdp),
            contentAlignment = Alignment.CenterStart // 图片垂直居中、靠左
        ){
            // No size modifier is set, so the image is laid out at the drawable's own size inside
            // the slot.
            Image(painter = painterResource(resId), contentDescription = null, contentScale = ContentScale.FillBounds)
        }

        // Weight 1 makes the text column take all width left after the image and the optional
        // label.
        Column(modifier= Modifier
            .weight(1f)
            .fillMaxHeight()
            .padding(start = 10.xfdp),
            verticalArrangement = Arrangement.Center, // 上下居中
            horizontalAlignment = Alignment.Start // 左对齐（确保两行左对齐）
        ){
            // Title row and subtitle share Alignment.Start so both lines begin at the same x.
            Row( verticalAlignment = Alignment.CenterVertically) {
                Text(text = title, fontSize = 15.xfsp)
            }
            Text(
                text = subTitle,
                modifier = Modifier.padding(top = 5.xfdp),
                color = Color(0xFF999999),
                fontSize = 13.xfsp
            )
        }
        // An empty btnContent draws no label, and the text column then reaches the end of the
        // card.
        if(btnContent.isNotEmpty()){
            // Padding before and after background gives a 15-unit gap to the card edge outside the
            // pill and 10/6-unit inner padding inside it.
            Text(
                text = btnContent,
                modifier = Modifier.padding(end = 15.xfdp).background(Color(0xFFFFEDED), RoundedCornerShape(16.xfdp)).clip(
                    RoundedCornerShape(16.xfdp)
                ).clipToBounds().padding(horizontal = 10.xfdp, vertical = 6.xfdp),
                color = Color(0xFFF03A3A),
                fontSize = 13.xfsp
            )
        }
    }
}


// Row of three tiles: average gas consumption, total mileage and urea level.
@Composable
fun GasMileageUreaData(
    avgGasConsume: String,
    odometer: String,
    rectant:String
) {
    // Three fixed-width 105-unit tiles spread with SpaceBetween, so the free width is split into
    // two equal gaps between them.
    Row(
        modifier = Modifier
            .padding(top = 10.getXfdp())
            .fillMaxWidth()
            .height(105.getXfdp()),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Each tile gets a title, the value string as given by the caller, and a fixed unit text.
        SquareDataTemplate("7天平均气耗", avgGasConsume, "kg/100km", R.drawable.ic_avg_oil_custom)
        SquareDataTemplate("累计里程", odometer, "km", R.drawable.ic_accumulated_mileage)
        SquareDataTemplate("尿素液位", rectant, "%", R.drawable.ic_urea_level)
    }
}

// Square tile with title, value and unit, and an icon in the bottom-end corner.
@Composable
fun SquareDataTemplate(
    title: String,
    value: String,
    unit: String,
    icon: Int
) {
    // Outer box 105 wide and as tall as the row, which is 105 in GasMileageUreaData; the icon is
    // aligned against this box rather than against the card.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(105.getXfdp())
    ) {
        // Top padding comes before the background and height, so the white card starts 8 units
        // down; in a 105-unit row it is 97 high.
        Column(
            modifier = Modifier
                .padding(top = 8.getXfdp())
                .background(Color.White, RoundedCornerShape(6.getXfdp()))
                .fillMaxHeight()
                .width(105.getXfdp()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title, value and unit each have 10-unit start padding so the three lines are
            // left-aligned.
            Text(
                text = title,
                modifier = Modifier.padding(start = 10.getXfdp(), top = 5.getXfdp()),
                fontSize = 14.getXfsp()
            )
            // Extra 10-unit gap on top of the value's own 5-unit top padding.
            Spacer(modifier = Modifier.height(10.getXfdp()))
            Text(
                text = value,
                modifier = Modifier.padding(start = 10.getXfdp(), top = 5.getXfdp()),
                fontSize = 20.getXfsp(),
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = unit,
                modifier = Modifier.padding(start = 10.getXfdp(), top = 5.getXfdp()),
                fontSize = 13.getXfsp(),
                color = Color(0xFF999999)
            )
        }
        // Aligned to the bottom-end corner and drawn after the column, so it sits on top of the
        // card; only its height of 30 is fixed.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .height(30.getXfdp())
                .align(Alignment.BottomEnd),
            contentScale = ContentScale.FillBounds
        )
    }
}


/**
 * 气耗评分、气耗排行、车辆分析
 */
@Composable
fun GasRankVehicleAnalysisOTA(
    gasConsumeScore: String = "--",// 气耗评分
    gasConsumptionRank: String = "--",// 气耗排行
    gasRankClick: () -> Unit,
    vehicleAnalysisClick: () -> Unit,
    otaClick: () -> Unit
) {
    // Two equal-weight halves in a 110-unit row: the ranking panel on the left and two stacked
    // cards on the right.
    Row(modifier = Modifier.padding(top = 15.xfdp).fillMaxWidth().height(110.xfdp),horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        //气耗排行、评分
        Box(modifier = Modifier.fillMaxHeight().weight(1f).clip(RoundedCornerShape(6.xfdp)).debouncedClickable{ gasRankClick.invoke() }, contentAlignment = Alignment.TopStart) {
            // Fills the clipped ranking box as its background; the text column that follows is
            // drawn on top of it.
            Image(
                painter = painterResource(id = R.drawable.ic_cloud_service_oil_rank),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // Text block inset 20 from the start and 8 from the top of the panel.
            Column(
                modifier = Modifier
                    .padding(start = 20.xfdp, top = 8.xfdp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    "气耗排行",
                    color = Color.White,
                    fontSize = 14.xfsp
                )
                Spacer(modifier = Modifier.height(10.xfdp))
                // Bottom alignment puts the larger score and the small "分" unit on the same
                // baseline area.
                Row(verticalAlignment = Alignment.Bottom) {
                    // Keeps the score centred at the bottom of its own box within the row.
                    Box(contentAlignment = Alignment.BottomCenter) {
                        Text(
                            text = gasConsumeScore,
                            modifier = Modifier.padding(top = 5.xfdp),
                            color = Color.White,
                            fontSize = 32.xfsp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    Text(
                        "分",
                        modifier = Modifier.padding(top = 5.xfdp),
                        color = Color.White,
                        fontSize = 16.xfsp
                    )
                }
                // Only the rank number and its percent sign are bold and black; the rest stays
                // white. With the default "--" the middle part reads "--%", and with "85" it reads
                // "85%".
                Text(
                    text = buildAnnotatedString {
                        // The trailing space separates the prefix from the styled rank.
                        append("超过全国 ")
                        withStyle(SpanStyle(color = Color(0xFF000000), fontWeight = FontWeight.Bold)) {
                            append(gasConsumptionRank)
                            append("%")
                        }
                        // Leading space separates the styled rank from the suffix.
                        append(" 卡友")
                    },
                    modifier = Modifier.padding(top = 5.xfdp),
                    color = Color.White,
                    fontSize = 14.xfsp
                )
            }
        }
        //车辆分析、远程升级
        Column(modifier = Modifier.fillMaxHeight().weight(1f)) {
            // The two stacked cards split the 110-unit height through their bottom and top padding
            // of 5, each card itself 50 high.
            TriangleCardTemplate(modifier = Modifier.padding(start = 10.xfdp, bottom = 5.xfdp), title = "车辆分析", resId = R.mipmap.ic_ota, isShowBadge = true, click = vehicleAnalysisClick)
            TriangleCardTemplate(modifier = Modifier.padding(start = 10.xfdp, top = 5.xfdp), title = "远程升级", resId = R.mipmap.ic_vehicle_anasys, isShowBadge = true, click = otaClick)
        }
    }
}


// Card row: title and optional subtitle on the left, optional image with an optional badge on the right.
@Composable
fun TriangleCardTemplate(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String = "",
    resId: Int,
    isShowRightIcon: Boolean =false,
    isShowBadge: Boolean=false,
    badgeText: String = "",
    click: () -> Unit
) {
    //卡片模块
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(50.xfdp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(6.xfdp)
            )
            .clip(RoundedCornerShape(6.xfdp))
            .clipToBounds()
            .debouncedClickable {
                // Runs the caller's click through the debounced handler.
                click()
            }
            .padding(start = 10.xfdp, end = 10.xfdp)
        ,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Weight 1.5 against the icon box's weight 1: with 230 units of content width after the
        // 10-unit side padding the text gets 138 and the icon 92. Without the icon the text column
        // takes all 230.
        Column(
            modifier = Modifier
                .weight(1.5f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // ******************** 左按钮文本 *************************
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = title,
                    fontSize =14.xfsp
                )
            }
            // An empty subTitle is skipped, leaving only the centred title.
            if (subTitle.isNotEmpty()) {
                Text(
                    text = subTitle,
                    color = Color(0xFF999999),
                    fontSize = 13.xfsp,
                    modifier = Modifier.padding(top = 5.xfdp)
                )
            }
        }
        // resId is read only inside this branch, so it is loaded only when isShowRightIcon is
        // true.
        if (isShowRightIcon){
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(50.xfdp)
                 ,
                contentAlignment = Alignment.CenterStart
            ) {

                Image(
                    painter = painterResource(id = resId),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                 )
                // The badge is drawn only inside the icon branch, so isShowBadge has an effect
                // only together with isShowRightIcon.
                if (isShowBadge){
                    // Placed at the top-end corner of the icon box and moved up 6 units, so it
                    // overlaps the top of the icon.
                    Box(modifier = Modifier
                        .offset(y = (-6).xfdp)
                        .align(alignment = Alignment.TopEnd)
                        .background(
                            color = Color(0xFFFF8A00),
                            shape = RoundedCornerShape(16.xfdp)
                        )
                        .clip(RoundedCornerShape(16.xfdp))
                        .clipToBounds()
                   , contentAlignment = Alignment.TopStart){
                        // badgeText defaults to an empty string, which leaves a pill with only its
                        // 8-unit horizontal padding.
                        Text(
                            text = badgeText,
                            color = Color.White,
                            fontSize = 12.xfsp,
                            modifier = Modifier.padding(horizontal = 8.xfdp)
                        )
                    }

                }

            }
        }
    }


}


@Composable
fun LocationMapItem(
    modifier: Modifier = Modifier,
    click: () -> Unit
) {
    // Built separately so it can be appended after the caller's modifier with then; the caller's
    // weight and padding are applied first, and fillMaxSize fills the space left after them.
    val mapItemModifier = Modifier
        .fillMaxSize()
        .background(Color.White, shape = RoundedCornerShape(6.xfdp))
        .clip(RoundedCornerShape(6.xfdp))
        .clipToBounds()
        .debouncedClickable { click() }
    // The map image is stretched with FillBounds to the whole clipped box.
    Box(
        modifier = modifier.then(mapItemModifier),
        contentAlignment = Alignment.TopStart
    ) {
        //地图
        Image(
            painter = painterResource(R.mipmap.map_for_cloud_home_page),
            contentDescription = "云服务首页地图位置显示图片",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}



@Composable
fun ShowLicenseAndBindEngine(plateNumber: String,click: () -> Unit) {
    // Shared padding values for the plate row; the bottom gets no padding.
    val top = 15.xfdp
    val start = 10.xfdp
    val end = 10.xfdp
    //车牌号
    Row(
        Modifier
            .padding(start = start, top = top, end = end)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "车牌号：",
            fontSize = 15.xfsp
        )
        Text(
            text = plateNumber,
            fontSize = 15.xfsp
        )
        // Weighted spacer pushes the bind-more link to the end edge of the row.
        Spacer(modifier = Modifier.weight(1f))
        // Uses plain clickable rather than the debounced variant used on the cards.
        Text(
            text = "绑定更多发动机>",
            modifier = Modifier.clickable { click() },
            color = Color.Red,
            fontSize = 15.xfsp
        )
    }
}


// Draws the status bar title: the fleet label with its switch icon, shown only when
// motorcade support is enabled, and the centred cloud service title.
@Composable
fun StatusBarTitle(supportMotorcade: Boolean, click: () -> Unit) {
    // Both children sit in one Box, so the centred title keeps its position whether or not the
    // fleet row is shown.
    Box(modifier = Modifier.fillMaxWidth().height(50.xfdp).background(Color.White)) {
        // The caller passes true only when gasCarFunctionList.motorcade equals 1303; for a null
        // list or any other value the fleet entry is hidden.
        if (supportMotorcade) {
            Row(
                modifier = Modifier.align(Alignment.CenterStart).padding(start = 15.xfdp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.mipmap.home_switch),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 13.xfdp, top = 4.xfdp, end = 2.xfdp, bottom = 2.xfdp).size(16.xfdp)
                )
                // Only the "车队" text carries the click handler, not the icon next to it.
                Text(
                    modifier = Modifier.clickable(onClick = click),
                    text = "车队",
                    fontSize = 15.xfsp
                )
            }
        }
        // Centred in the full-width 50-unit bar independently of the optional fleet row.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = "云服务",
            fontSize = 18.xfsp,
            fontWeight = FontWeight.W700
        )
    }
}


@Composable
fun EngineCodeSwitchSection(currentEngineCode:String, bindList: UserBindingList, click: () -> Unit){
    // Scope used to run the click callback from the icon's onClick.
    val scope = rememberCoroutineScope()
    // Local flag controlling the pop dialog; it is reset by both the dialog's dismiss request and
    // a selection inside the dialog.
    var expanded by remember { mutableStateOf(false) }
    Row(modifier =  Modifier
        .padding(top = 15.xfdp)
        .fillMaxWidth()
        .height(32.xfdp)
        .background(Color.White),
        verticalAlignment = Alignment.CenterVertically,
    ){
        Text(text = "发动机编号：",
            modifier = Modifier.padding(start = 8.xfdp),
            fontSize = 15.xfsp)
        Text(text = currentEngineCode,
            fontSize = 15.xfsp)
        Spacer(modifier = Modifier.weight(1f))
        // One tap both opens the dialog and starts the caller's click in a coroutine, so the
        // refresh passed by the page runs while the dialog is open.
        IconButton(onClick = {
            expanded = true
            scope.launch { click() }
        }) {
            Icon(imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.size(16.dp))
        }
        // The dialog is only in composition while expanded is true.
        if (expanded) {
            AnyPopDialog (
                modifier =  Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 16.xfdp, topEnd = 16.xfdp))
                    .background(Color.White),
                onDismissRequest = { expanded = false }
            ){
                // Null engineCodeList or bmsList becomes an empty list, so the matching tab then
                // shows no rows.
                val engineCodeList = bindList.engineCodeList?.toList() ?: listOf()
                val bmsList = bindList.bmsList?.toList() ?: listOf()
                // The trailing lambda sets expanded to false, closing the dialog after an entry is
                // chosen.
                EngineCodeSwitchDialog(engineCodeList, bmsList){
                    expanded = false
                }
            }
        }
    }
}


@Composable
fun EngineCodeSwitchDialog(
    engineCodeList: List<String>, bmsList: List<String>, click: () -> Unit
) {
    // Search text stays local to the dialog and is not cleared between searches while the dialog
    // remains open.
    var searchText by remember {
        mutableStateOf("")
    }
    val scope = rememberCoroutineScope()
    val cloudServiceViewModel: CloudServiceViewModel = hiltViewModel()
    // Fixed two pages; the tabs and the pager content both index them as 0 and 1.
    val pageState = rememberPagerState(
        pageCount = {
            2
        })
    val coroutineScope = rememberCoroutineScope()
    // Keyed on both lists, so the view model's search lists are reset to the full lists on first
    // composition and again whenever either input list changes.
    LaunchedEffect(engineCodeList, bmsList) {
        cloudServiceViewModel.setEngineCodeSearchList(engineCodeList)
        cloudServiceViewModel.setBmsSearchList(bmsList)
    }
    // The rows are drawn from these observed view-model lists, not from the parameters, so a
    // search result stays visible until the lists are set again.
    val engineCodeSearchList by cloudServiceViewModel.engineCodeSearchList.observeAsState()
    val bmsSearchList by cloudServiceViewModel.bmsSearchList.observeAsState()
    Column(
        modifier = Modifier
            .padding(
                start = getXfdp(20), end = getXfdp(20)
            )
    ) {
        Spacer(Modifier.height(getXfdp(20)))
        // Typing only updates searchText; filtering happens when the search icon is tapped.
        SearchTextField(value = searchText,
            onValueChange = {
                searchText = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(getXfdp(40))
                .background(
                    color = Color(0xFFF1F1F1),
                    shape = RoundedCornerShape(
                        getXfdp(20)
                    )
                )
                .clip(
                    shape = RoundedCornerShape(
                        getXfdp(20)
                    )
                )
                .clipToBounds()
                .padding(horizontal = getXfdp(8)),
            placeholder = {},
            searchClick = {
                // Filters the list of the current tab by the search text
                when (pageState.currentPage) {
                    // Page 0 filters the full engineCodeList, never the previous result, so each
                    // search starts from all codes.
                    0 -> {
                        cloudServiceViewModel.setEngineCodeSearchList(
                            engineCodeList.filter {
                                it.contains(searchText)
                            })
                    }

                    // The filter is a case-sensitive substring match, and the other tab's list is
                    // left as it was. Searching "12" over ["A123", "B456"] keeps ["A123"], while
                    // an empty search text keeps every entry.
                    1 -> {
                        cloudServiceViewModel.setBmsSearchList(bmsList.filter {
                            it.contains(searchText)
                        })
                    }
                }
            })
        Spacer(Modifier.height(getXfdp(20)))
        Column(Modifier
            .fillMaxWidth()
            .heightIn(max = getXfdp(400))) {
            // Tab selection follows the pager's current page, and tapping a tab invokes the scroll
            // action built for that index.
            TabRow(selectedTabIndex = pageState.currentPage,
                containerColor = Color.Transparent,
                contentColor = Color.Black,
                tabs = {
                    repeat(2) { index ->
                        Tab(selected = pageState.currentPage == index,
                            onClick = {
                                EngineCodeSwitchDialogScrollToPage(coroutineScope, pageState, index)()
                            },
                            text = {
                                EngineCodeSwitchDialogPageLabel(index)()
                            })
                    }
                })
            // Weight 1 lets the pager use the height left under the tab row within the 400-unit
            // cap.
            Box(Modifier.weight(1F)) {
                // Each page scrolls vertically on its own, with a 20-unit gap between entries.
                HorizontalPager(state = pageState) {
                    Column(
                        Modifier
                            .padding(
                                start = getXfdp(10), top = getXfdp(20), bottom = getXfdp(10)
                            )
                            .fillMaxSize()
                            .verticalScroll(
                                rememberScrollState()
                            ),
                        verticalArrangement = Arrangement.spacedBy(getXfdp(20)),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Page 0 lists engine codes and page 1 lists BMS entries. The order must
                        // match EngineCodeSwitchDialogPageLabel(index)().
                        when (it) {
                            0 -> {
                                // A null observed list draws nothing on this page.
                                engineCodeSearchList?.forEach { code ->
                                    Text(text = code,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = getXfdp(35))
                                            .clickable {
                                                // Builds the click action for the tapped engine code
                                                // with the dialog's close callback and the view
                                                // model, then invokes it at once.
                                                EngineCodeSwitchDialogDomain1002Click(scope, click, cloudServiceViewModel, code)()

                                            },
                                        fontSize = getXfsp(14))
                                }
                            }

                            1 -> {
                                bmsSearchList?.forEach { bms ->
                                    Text(text = bms,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = getXfdp(35))
                                            .clickable {
                                                // Same pattern as the engine-code rows, using the
                                                // Domain1004 action and the tapped BMS entry.
                                                EngineCodeSwitchDialogDomain1004Click(scope, click, cloudServiceViewModel, bms)()
                                            },
                                        fontSize = getXfsp(14))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}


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
    placeholder: (@Composable () -> Unit)? = null,
    searchClick: (String) -> Unit,
) {
    // singleLine is fixed to true; all other field settings are forwarded from the parameters.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        decorationBox = { innerTextField ->
            Row(
                Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Placeholder is only shown while the input is blank
                    if (value.isBlank()) placeholder?.invoke()
                    // Drawn after the placeholder in the same box, so typed text lies on top of
                    // it.
                    innerTextField()  // 输入框文本
                }
                // The search icon passes the current field value to searchClick; the caller in
                // this file ignores the argument and reads its own searchText state.
                Image(painter = painterResource(com.mimenex.cloud_service.R.drawable.ic_search),
                    contentDescription = null,
                    Modifier
                        .size(getXfdp(16))
                        .debouncedClickable { searchClick(value) })
            }
        },
    )
}

/**
 * Returns the current value of a string MutableState.
 */
private fun readEngineCode(state: MutableState<String>): String = state.value

/**
 * Returns the current binding list held in the State.
 */
private fun readUserBinding(state: State<UserBindingList>): UserBindingList = state.value

/**
 * Returns the Boolean state value typed as nullable Boolean.
 */
private fun readFlag(state: State<Boolean>): Boolean? = state.value

/**
 * Returns the current home data held in the State.
 */
private fun readHomeData(state: State<CloudServiceHomeData>): CloudServiceHomeData = state.value

/**
 * Returns the current string held in the State.
 */
private fun readStringState(state: State<String>): String = state.value

/**
 * Returns the current function-list module held in the State.
 */
private fun readModule(state: State<GasFunctionListModule>): GasFunctionListModule = state.value

/**
 * Same unwrap as readFlag, returning the Boolean as nullable.
 */
private fun readSecondFlag(state: State<Boolean>): Boolean? = state.value

/**
 * Writing value on a MutableState notifies composables that read it, so they recompose with the
 * new code.
 */
private fun writeEngineCode(state: MutableState<String>, s: String) {
 state.value = s
}

/**
 * Returns the current string list; the return type is inferred as List<String>.
 */
private fun readEngineCodes(state: State<List<String>>) = state.value

/**
 * Same unwrap as readEngineCodes for another string-list State.
 */
private fun readEngineCodeOptions(state: State<List<String>>) = state.value
