/*
 * Renders a monthly vehicle report screen in Jetpack Compose for one vehicle, identified by engine
 * code and plate number. MonthDataPage reads LiveData from MonthDataViewModel and starts the first
 * load through a LaunchedEffect keyed on dataInit. It shows a loader until that flag turns true,
 * then fills three white cards: attendance, fuel use and device health. Every missing field falls
 * back to "--". Navigation goes through the view model after setupNavActions has given it a
 * NavActions, and a month picker rebuilds the query through DateSelectedHandler. The two private
 * helpers draw the gradient rows that every card reuses.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.compose.ui.res.painterResource
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.createRoute
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.RowUniversal
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.cloudService.basic.TimePickerViewComposable
import com.mimenex.cloudService.features.vehicle.vm.MonthDataViewModel
import com.mimenex.cloudService.navigation.NavRoute
import com.mimenex.cloud_service.R
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Full-screen page: the header image and title sit on top, with a scrollable column of cards
 * below. cloudServiceType picks both the starting query month and whether the month picker can
 * open. The view model defaults to a Hilt-provided instance scoped to the current navigation
 * entry.
 */
@Composable
fun MonthDataPage(
    navController: NavHostController,
    engineCode: String,
    plateNumber: String,
    cloudServiceType: Int,
    monthDataViewModel: MonthDataViewModel = hiltViewModel()
) {
    // 安全地初始化导航操作，避免重复创建
    val navActions = remember(navController) { NavActions(navController) }
    // This runs in the composable body, so it repeats on every recomposition. remember keeps
    // handing it the same NavActions instance as long as navController stays the same object.
    monthDataViewModel.setupNavActions(navActions)
    // dataInit is null until the LiveData holds a value. Each change restarts the LaunchedEffect
    // below, which decides whether to load or to hide the loader.
    val dataInit by monthDataViewModel.dataInit.observeAsState()
    // Starts as true so the loader covers the first frame. The effect below is the only place that
    // changes it.
    val isLoading = remember { mutableStateOf(true) } // 加载状态
    val coroutineScope = rememberCoroutineScope() // 用于调用挂起函数
    // All card values below come from this object. While it is null, each row shows "--" instead
    // of a number.
    val monthDataInfo by monthDataViewModel.monthDataInfo.observeAsState()
    val oilConsumptionBestDate by monthDataViewModel.oilConsumptionBestDate.observeAsState()
    // 是否展示日期选择器
    val expanded = remember { mutableStateOf(false) }

    // 查询的日期，默认展示上个月的日期
    val queryDate = remember {
        // When cloudServiceType is 1105, the month is fixed to the literal string. Any other type
        // uses last month. This local state is passed to DateSelectedHandler, while the header
        // text reads monthDataViewModel.queryDate.
        mutableStateOf(
            if (cloudServiceType == 1105) {
                "2023年09月"
            } else {
                // minusMonths rolls the year back when needed, so in January the result is
                // December of the year before. The pattern gives a four-digit year and a
                // zero-padded two-digit month.
                LocalDate.now().minusMonths(1).format(DateTimeFormatter.ofPattern("yyyy年MM月"))
            }
        )
    }

    // 数据初始化
    LaunchedEffect(dataInit) {
        // The check is against false explicitly. A null dataInit, meaning no value yet, goes to
        // the else branch the same way true does.
        if (dataInit == false) {
            // If dataInit changes within these 180 ms, the effect restarts and this coroutine is
            // cancelled before any load is launched.
            delay(180)
            isLoading.value = true
            // The block runs in the remembered composition scope, not in the effect's own scope.
            // So a later change to dataInit does not cancel a load that has already started; it
            // only ends when the page leaves composition.
            coroutineScope.launch(block = MonthDataInitialLoad(monthDataViewModel, engineCode, cloudServiceType))
        } else {
            // This covers both true and null. An emission of true after a load is what dismisses
            // the loader.
            isLoading.value = false
        }
    }

    // The MutableState object itself is passed, not its current value.
    CustomLoading(isLoading)

    // The root column paints a vertical gradient from the pink tint down to white behind the whole
    // page. navigationBarsPadding keeps the bottom of the content clear of the system navigation
    // bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                // 上下渐变
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFF4E0DF),  // 顶部颜色
                        Color(0xFFFFFFFF)     // 底部颜色
                    )
                )
            )
            .navigationBarsPadding()
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent)
        ) {
            // 头部区域
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent),
            ) {
                // All header parts share one ConstraintLayout. The background image is declared
                // first, so the arrow, titles and stats card are drawn on top of it.
                val (bg, title, back, pageTitle, querydate, refreshIcon) = createRefs()

                // 背景图片，宽度填满顶部
                Image(
                    painter = painterResource(id = R.mipmap.oil_rank_top_bg),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(172.xfdp)
                        .constrainAs(bg) {
                            // Pinned to the top and both sides. At a fixed 172dp height, FillWidth
                            // scales the image to the full width and lets the height crop or
                            // letterbox.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    contentScale = ContentScale.FillWidth // 关键：保证图片宽度填满容器
                )

                // 标题（占位）
                Text(
                    text = "",
                    fontSize = 18.xfsp,
                    color = Color.White,
                    modifier = Modifier.constrainAs(title) {
                        // Its bottom is anchored 12dp above the layout's top edge. With empty text
                        // it shows nothing.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.top, 12.xfdp)
                    }
                )

                // 返回箭头
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier
                        .height(24.xfdp)
                        .width(24.xfdp)
                        .constrainAs(back) {
                            // The arrow is placed 12dp down and 20dp in from the start. A tap goes
                            // back through the view model's navigateUp instead of calling
                            // navController directly.
                            top.linkTo(parent.top, 12.xfdp)
                            start.linkTo(parent.start, 20.xfdp)
                        }
                        .debouncedClickable(onClick = {
                            monthDataViewModel.navigateUp()
                        })
                )

                // 页面标题
                Text(
                    text = "月度数据",
                    fontSize = 18.xfsp,
                    color = Color.White,
                    modifier = Modifier.constrainAs(pageTitle) {
                        // Starts 10dp after the arrow. Linking both top and bottom to the arrow
                        // centres the title on it vertically.
                        start.linkTo(back.end, 10.xfdp)
                        top.linkTo(back.top)
                        bottom.linkTo(back.bottom)
                    }
                )

                // Right-aligned, ending 10dp before the calendar button and centred vertically on
                // the back arrow. Its text comes from the view model's queryDate property, not
                // from the local queryDate state.
                Text(
                    text = monthDataViewModel.queryDate,
                    fontSize = 14.xfsp,
                    color = Color.White,
                    textAlign = TextAlign.End,
                    modifier = Modifier.constrainAs(querydate) {
                        top.linkTo(back.top)
                        end.linkTo(refreshIcon.start, 10.xfdp)
                        bottom.linkTo(back.bottom)
                    }
                )
                // 日期选择按钮
                IconButton(onClick = { expanded.value = true }, // 点击展开日期选择器
                    modifier = Modifier
                        .size(20.xfdp)
                        .constrainAs(refreshIcon) {
                            // Centred vertically on the date text and held 20dp from the end edge.
                            // The date text hangs off the button's start, so both move together.
                            top.linkTo(querydate.top)
                            end.linkTo(parent.end, 20.xfdp)
                            bottom.linkTo(querydate.bottom)
                        }) {
                    Image(
                        painter = painterResource(id = R.mipmap.datepicker_calendar),
                        contentDescription = null
                    )
                }
                // 日期选择组件
                if (cloudServiceType != 1105 && expanded.value) {
                    // Shown only when the type is not 1105 and the calendar button has set
                    // expanded. For type 1105 a tap still sets the flag, but nothing appears. Day,
                    // hour, minute and second are all hidden, so only year and month can be
                    // picked. Dismissing just clears the flag, leaving the query unchanged.
                    TimePickerViewComposable(
                        showDay = false,
                        showHour = false,
                        showMinute = false,
                        showSecond = false,
                        // 更新查询日期并重新加载数据
                        onTimeSelected = DateSelectedHandler(coroutineScope, expanded, monthDataViewModel, engineCode, queryDate),
                        onDismiss = { expanded.value = false }
                    )
                }

                // 统计行
                val (starLeft, starRight, statsRow, statsText) = createRefs()
                // A white rounded card placed 10dp below the date, with 20dp side padding. Its
                // children use refs created in the enclosing header scope. The plate/engine text
                // is centred with 11dp above and below, and a star sits 14dp from each side of it.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.xfdp)
                        .clip(RoundedCornerShape(8.xfdp))
                        .background(Color(0XFFFFFFFF))
                        .constrainAs(statsRow) {
                            top.linkTo(querydate.bottom, 10.xfdp)
                            start.linkTo(parent.start, 0.xfdp)
                            end.linkTo(parent.end, 0.xfdp)
                        }
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.star),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.constrainAs(starLeft) {
                            top.linkTo(statsText.top)
                            end.linkTo(statsText.start, 14.xfdp)
                            bottom.linkTo(statsText.bottom)
                        }
                    )
                    // Two spaces separate the plate and the engine code. When both are empty, as
                    // in the preview, only the spaces remain.
                    Text(
                        text = "$plateNumber  $engineCode",
                        color = Color.Black,
                        fontSize = 14.xfsp,
                        modifier = Modifier.constrainAs(statsText) {
                            top.linkTo(parent.top, 11.xfdp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom, 11.xfdp)
                        }
                    )
                    Image(
                        painter = painterResource(id = R.mipmap.star),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.constrainAs(starRight) {
                            top.linkTo(statsText.top)
                            start.linkTo(statsText.end, 14.xfdp)
                            bottom.linkTo(statsText.bottom)
                        }
                    )
                }
            }
        }

        // 内容区域
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 11.xfdp, bottom = 20.xfdp)
                .clip(RoundedCornerShape(6.xfdp))
                .verticalScroll(rememberScrollState())  // 垂直滚动
                .background(Color.Transparent, RoundedCornerShape(6.xfdp))  // 圆角背景

        ) {
            // The 7dp gap is shared by the attendance and fuel cards. The device-health card
            // writes the same 7dp as literals.
            val itemSpacing = 7.xfdp // Item间的间隔高度
            // Every card follows the same pattern: a white column with 6dp corners and 20dp side
            // insets, a centred title row framed by two stars, then an inner column of gradient
            // rows.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.xfdp)
                    .clip(RoundedCornerShape(6.xfdp))
                    .background(Color.White, RoundedCornerShape(6.xfdp))
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 11.xfdp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.star),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.width(14.xfdp))
                    Text(
                        text = "您的出勤",
                        color = Color.Black,
                        fontSize = 14.xfsp,
                        style = XFTheme.typography.body
                    )
                    Spacer(modifier = Modifier.width(14.xfdp))
                    Image(
                        painter = painterResource(id = R.mipmap.star),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                }
                Column(
                    modifier = Modifier
                        .padding(horizontal = 22.xfdp, vertical = 5.xfdp)
                        .clip(RoundedCornerShape(4.xfdp))
                ) {
                    Spacer(modifier = Modifier.height(itemSpacing))
                    // The elvis operator sits inside a string template, so a present odometer is
                    // printed through its toString and a null one becomes "--".
                    MonthDataItemOneLine(
                        title = "月度总里程",
                        value = "${monthDataInfo?.odometer ?: "--"}",
                        unitM = "km"
                    )
                    Spacer(modifier = Modifier.height(itemSpacing))
                    // attendance is converted with toString only when it is present. Otherwise
                    // "--" is shown.
                    MonthDataItemOneLine(
                        title = "月度出勤天数",
                        value = monthDataInfo?.attendance?.toString() ?: "--",
                        unitM = "天"
                    )
                    Spacer(modifier = Modifier.height(itemSpacing))
                    // The area names are joined with " | ", so ["A","B"] becomes "A | B". An empty
                    // list gives an empty string, not "--", because only a null list reaches the
                    // fallback. TOP5 is the highlighted word in the title.
                    MonthDataTop5(
                        titlePre = "本月",
                        key = "TOP5",
                        titleAft = "途径地区",
                        value = monthDataInfo?.routeAreaList?.joinToString(" | ") { it }
                            ?: "--",
                        maxLine = 1,
                    )
                    Spacer(modifier = Modifier.height(itemSpacing))
                    RowUniversal(
                        spacing = 5.xfdp,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The sentence is built in three parts. Only the percentage, taken from
                        // attendanceRank, is bold red. A null rank shows as "--%".
                        Text(
                            text = buildAnnotatedString {
                                append("您本月的行驶里程超过了全国 ")
                                withStyle(
                                    style = SpanStyle(
                                        color = Color(0XFFFF0000), fontWeight = FontWeight.Bold
                                    )) {
                                    append("${monthDataInfo?.attendanceRank ?: "--"}%")
                                }
                                append(" 的用户")
                            },
                            modifier = Modifier.padding(
                                start = 10.xfdp, top = 0.xfdp, bottom = 3.xfdp
                            ),
                            color = Color.Black,
                            maxLines = 1,
                            style = XFTheme.typography.body
                        )
                    }
                }
            }
            // Leaves a 9dp gap between the attendance card and the fuel card.
            Spacer(modifier = Modifier.height(9.xfdp))
            // =================
            //      🛢️ 油耗板块
            // =================
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.xfdp)
                    .clip(RoundedCornerShape(6.xfdp))
                    .background(Color.White, RoundedCornerShape(6.xfdp))
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 11.xfdp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.star),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.width(14.xfdp))
                    Text(
                        text = "您的油耗",
                        color = Color.Black,
                        fontSize = 14.xfsp,
                        style = XFTheme.typography.body
                    )
                    Spacer(modifier = Modifier.width(14.xfdp))
                    Image(
                        painter = painterResource(id = R.mipmap.star),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                }
                Column(
                    modifier = Modifier
                        .padding(horizontal = 22.xfdp)
                        .clip(RoundedCornerShape(4.xfdp))
                ) {
                    Spacer(modifier = Modifier.height(itemSpacing))
                    // The date comes from its own LiveData, oilConsumptionBestDate. A null date
                    // becomes "--", which is not empty, so this row always shows the date column.
                    MonthDataItemOneLine(
                        title = "本月最佳油耗",
                        dateTime = oilConsumptionBestDate ?: "--",
                        value = monthDataInfo?.oilConsumptionBestValue?.toString() ?: "--",
                        unitM = "L/100km"
                    )
                    Spacer(modifier = Modifier.height(itemSpacing))
                    // The average, fuel score and driving score rows all follow one rule: a
                    // present number is shown with toString, and a missing one as "--".
                    MonthDataItemOneLine(
                        title = "百公里平均油耗",
                        value = monthDataInfo?.oilConsumptionAverageValue?.toString() ?: "--",
                        unitM = "L/100km"
                    )

                    Spacer(modifier = Modifier.height(itemSpacing))
                    MonthDataItemOneLine(
                        title = "油耗评分",
                        value = monthDataInfo?.oilConsumptionScore?.toString() ?: "--",
                        unitM = "分"
                    )


                    Spacer(modifier = Modifier.height(itemSpacing))
                    MonthDataItemOneLine(
                        title = "驾驶行为评分",
                        value = monthDataInfo?.driveScore?.toString() ?: "--",
                        unitM = "分"
                    )
                    Spacer(modifier = Modifier.height(itemSpacing))
                    RowUniversal(
                        spacing = 5.xfdp,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = buildAnnotatedString {
                                append("您本月的油耗评分超过了全国 ")
                                withStyle(
                                    style = SpanStyle(
                                        color = Color(0XFFFF0000),
                                        fontWeight = FontWeight.Bold
                                    )
                                ) {
                                    // Uses the same three-part sentence as the attendance card.
                                    // Here oilConsumptionRank fills the bold red percentage, and
                                    // "--%" shows when it is null.
                                    append("${monthDataInfo?.oilConsumptionRank ?: "--"}%")
                                }
                                append(" 的用户")
                            },
                            modifier = Modifier.padding(
                                start = 10.xfdp, top = 0.xfdp, bottom = 3.xfdp
                            ),
                            color = Color.Black,
                            maxLines = 1,
                            style = XFTheme.typography.body
                        )
                    }
                }
                // 驾驶行为建议入口
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.xfdp)
                        .clip(RoundedCornerShape(4.xfdp))
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(Color(0xFFFF0000), Color(0x99E9723A)),
                                start = Offset.Zero
                            )
                        )
                ) {
                    // weight(1f) gives this text block all the row width that the picture beside
                    // it leaves over. A debounced tap navigates to the driver-advice route, with
                    // the engine code and plate number supplied through createRoute as a map.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 19.xfdp, vertical = 17.xfdp)
                            .fillMaxWidth()
                            .weight(1f)
                            .clip(RoundedCornerShape(4.xfdp))
                            .debouncedClickable(onClick = {
                                monthDataViewModel.navigateTo(
                                    NavRoute.DriverAdvicePageRoute.route.createRoute(
                                        mapOf("engineCode" to engineCode, "plateNumber" to plateNumber)
                                    )
                                )
                            })
                    ) {
                        // Shows the server's description when there is one. Otherwise a fixed
                        // prompt to view the latest advice is shown.
                        Text(
                            text = monthDataInfo?.driveDescribe ?: "查看最新驾驶行为建议",
                            color = Color.White,
                            fontSize = 14.xfsp
                        )
                        Row(
                            modifier = Modifier.padding(top = 9.xfdp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "详细信息", color = Color.White, fontSize = 12.xfsp
                            )
                            Image(
                                painter = painterResource(id = R.mipmap.btn_right),
                                contentDescription = null,
                                modifier = Modifier.height(18.xfdp)
                            )
                        }
                    }
                    // Keeps its natural size at the end of the red gradient row, with padding only
                    // above, below and at the end.
                    Image(
                        painter = painterResource(id = R.mipmap.driving_advice),
                        contentDescription = null,
                        modifier = Modifier.padding(top = 5.xfdp, end = 13.xfdp, bottom = 7.xfdp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(9.xfdp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.xfdp)
                    .clip(RoundedCornerShape(6.xfdp))
                    .background(
                        Color.White, RoundedCornerShape(6.xfdp)
                    )
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 11.xfdp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.star),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.width(14.xfdp))
                    Text(
                        text = "设备健康评分",
                        color = Color.Black,
                        fontSize = 14.xfsp,
                        style = XFTheme.typography.body
                    )
                    Spacer(modifier = Modifier.width(14.xfdp))
                    Image(
                        painter = painterResource(id = R.mipmap.star),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                }
                Column(
                    modifier = Modifier
                        .padding(horizontal = 22.xfdp)
                        .clip(RoundedCornerShape(4.xfdp))
                ) {
                    Spacer(modifier = Modifier.height(7.xfdp))
                    // Four rows count days in each health band. Each row has its own start tint
                    // but shares the pale-red end colour. Each value is a count shown in days, or
                    // "--" when missing.
                    MonthDataItemOneLine(
                        title = "车辆状态良好（90分-100分）",
                        value = monthDataInfo?.vehicleGoodCount?.toString() ?: "--",
                        unitM = "天",
                        startColor = Color(0xFFF0FFFA),
                        endColor = Color(0xCCFFF5F5)
                    )
                    Spacer(modifier = Modifier.height(7.xfdp))
                    MonthDataItemOneLine(
                        title = "车辆状态需关注（80分-90分）",
                        value = monthDataInfo?.vehicleOrdinaryCount?.toString() ?: "--",
                        unitM = "天",
                        startColor = Color(0xFFFFFDEB),
                        endColor = Color(0xCCFFF5F5)
                    )
                    Spacer(modifier = Modifier.height(7.xfdp))
                    MonthDataItemOneLine(
                        title = "车辆状态异常（小于80分）",
                        value = monthDataInfo?.vehicleAbnormalCount?.toString() ?: "--",
                        unitM = "天",
                        startColor = Color(0xFFFFF5F5),
                        endColor = Color(0xCCFFF5F5)
                    )
                    Spacer(modifier = Modifier.height(7.xfdp))
                    MonthDataItemOneLine(
                        title = "车辆状态无评分",
                        value = monthDataInfo?.vehicleNoDataCount?.toString() ?: "--",
                        unitM = "天",
                        startColor = Color(0xFFEFEFEF),
                        endColor = Color(0xCCFFF5F5)

                    )
                    // Adds 14dp below the last row so it does not touch the card's rounded bottom
                    // edge.
                    Spacer(modifier = Modifier.height(14.xfdp))
                }
            }
        }
    }
}


/**
 * One gradient row with the title on the left and value plus unit on the right, and an optional
 * date in between. With the default empty dateTime, that date text is left out completely. Start
 * and end offsets of Zero and Infinite make the gradient run diagonally across the row's full
 * bounds.
 */
@Composable
private fun MonthDataItemOneLine(
    title: String,
    dateTime: String = "",
    value: String,
    unitM: String,
    startColor: Color = Color(0xFFFFF5F5),
    endColor: Color = Color(0xCCFFF5F5),
    maxLine: Int = 1
) {
    RowUniversal(
        modifier = Modifier
            .clip(RoundedCornerShape(4.xfdp))
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(startColor, endColor),
                    start = Offset.Zero,
                    end = Offset.Infinite
                ),
            ),
        spacing = 5.xfdp,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all the width the other texts leave over. A long title is cut
        // to one line with an ellipsis rather than pushing the value off the row.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.xfdp, top = 7.xfdp, bottom = 7.xfdp),
            color = Color.Black,
            fontSize = 14.xfsp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = XFTheme.typography.body
        )
        // Only a non-empty string adds the date text. A caller can hide it by passing nothing,
        // while "--" still shows.
        if (dateTime.isNotEmpty()) {
            Text(
                text = dateTime,
                modifier = Modifier.padding(start = 7.xfdp, end = 17.xfdp, top = 7.xfdp, bottom = 7.xfdp),
                fontSize = 15.xfsp
            )
        }
        // maxLine limits only the value and the unit. The title is fixed at one line whatever is
        // passed.
        Text(
            text = value,
            color = Color.Black,
            fontSize = 15.xfsp,
            textAlign = TextAlign.Justify,
            maxLines = maxLine,
            style = XFTheme.typography.body
        )
        Text(
            text = unitM,
            color = Color(0xFF999999),
            maxLines = maxLine,
            modifier = Modifier.padding(start = 7.xfdp, end = 10.xfdp),
            style = XFTheme.typography.body
        )

    }

}


/**
 * 标题带高亮关键字的单项信息卡片
 */
@Composable
private fun MonthDataTop5(
    titlePre: String,
    key: String,
    titleAft: String,
    value: String,
    maxLine: Int = 1,
) {
    // A two-line card using the same diagonal pale-red gradient as the one-line rows. The
    // highlighted title goes on top, and the value text goes below it.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(4.xfdp))
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(Color(0xFFFFF5F5), Color(0xCCFFF5F5)),
                    start = Offset.Zero,
                    end = Offset.Infinite
                ),
            )
    ) {
        RowUniversal(
            spacing = 5.xfdp,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Joins the three parts with single spaces and colours only the key. For example,
            // "本月", "TOP5" and "途径地区" give "本月 TOP5 途径地区", with TOP5 in bold red.
            Text(
                text = buildAnnotatedString {
                    append("$titlePre ")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0XFFFF0000), fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(key)
                    }
                    append(" $titleAft")
                },
                color = Color.Black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.padding(start = 10.xfdp, top = 7.xfdp, bottom = 3.xfdp),
                style = XFTheme.typography.body
            )
        }

        // The value line is held to one line with an ellipsis, so a long joined list of areas is
        // cut off at the card's edge.
        Text(
            text = value,
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.padding(start = 10.xfdp, top = 0.xfdp, bottom = 7.xfdp),
            style = XFTheme.typography.body
        )

    }

}


@Preview(showBackground = true)
@Composable
private fun MonthDataPagePreview() {
    // Renders the page with empty identifiers and type 0, so the picker is enabled and the
    // starting month is last month. The view model still comes from the hiltViewModel default.
    MonthDataPage(
        navController = rememberNavController(),
        engineCode = "",
        plateNumber = "",
        cloudServiceType = 0
    )
}
