/*
 * Shows a fleet's driving-behaviour screen: a summary card with the fleet's fuel-consumption
 * improvement figure and average driving score, and below it a scrollable list of per-vehicle
 * score cards. DrivingBehaviorPage only forwards to DrivingBehaviorHomePage. That function gets a
 * Hilt view model, asks it to fetch the fleet's score detail, and observes two LiveData streams
 * from it. The fleet detail feeds ConsumptionRanking, and each list item feeds one DrivingScore
 * row. Everything sits inside a Scaffold with a watermark built from the current user code and the
 * time.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.TimeUtils
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.ex.toPx
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.base.widget.watermark.WaterMarkConfig
import com.mimenex.base.widget.watermark.waterMark
import com.mimenex.cloud_service.R
import com.mimenex.cloudService.features.motorcade.vm.DrivingBehaviorModel
import com.mimenex.cloudService.model.response.SingleVehicleInfoDto
import java.util.Date

/**
 * Entry point for the navigation graph; it passes its arguments through unchanged and lets the
 * view model come from the callee's hiltViewModel default.
 */
@Composable
fun DrivingBehaviorPage(
    navController: NavHostController,
    motorcadeCode: String,
    motorcadeForHomeData: String
) {
    // No model is passed here, so DrivingBehaviorHomePage resolves its DrivingBehaviorModel
    // through hiltViewModel() for the current navigation scope.
    DrivingBehaviorHomePage(navController, motorcadeCode, motorcadeForHomeData)
}

/**
 * 驾驶行为页面
 */
@Composable
fun DrivingBehaviorHomePage(
    navController: NavHostController,
    motorcadeCode: String,
    motorcadeForHomeData: String,
    model: DrivingBehaviorModel = hiltViewModel()
) {
    // Keyed on navController, so the same NavActions instance survives recompositions and is
    // rebuilt only when a different controller is supplied.
    val navActions = remember(navController) { NavActions(navController) }
    // This runs on every recomposition, but because navActions is remembered, the model receives
    // the same instance each time unless navController changes.
    model.setupNavActions(navActions)
    // This is read during composition; its route becomes the effect key below, so the fetch is
    // tied to which destination is current.
    val currentDestination = navController.currentDestination
    // The effect starts on first composition and restarts whenever the route key changes, which
    // cancels the previous coroutine. motorcadeCode must be a decimal long string; otherwise
    // toLong throws NumberFormatException inside the effect.
    LaunchedEffect(currentDestination?.route) {
        model.fetchMotorcadeDriveScoreDetail(motorcadeCode.toLong())
    }

    // observeAsState yields null until the LiveData emits, so on the first frame both summary
    // values fall back to "--" and the list below renders nothing.
    val motorcadeDriveScoreDetail by model.motorcadeDriveScoreDetail.observeAsState()
    // This is a nullable list of per-vehicle entries; while it is null the forEach below is
    // skipped and the ranking area stays empty.
    val singleVehicleInfoDto by model.singleVehicleInfoDto.observeAsState()

    // 获取当前 Context
    val currentContext = LocalContext.current
    // 水印文本：当前用户编码与当前时间
    val formattedDateTime = currentContext.getString(
        R.string.cs_common_water_mark_default,
        AccountKeeper.getCurrentUserCode(),
        TimeUtils.date2String(Date(), "yyyy-MM-dd HH:mm:ss")
    )
    // The watermark tiles the formatted text in 5 rows and 1 column, centred and rotated 15
    // degrees, over the whole Scaffold. Its timestamp is taken when this composition runs, so it
    // shows the time of the latest recomposition, not the time of the first visit.
    Scaffold(
        modifier = Modifier.waterMark(
            true,
            WaterMarkConfig(
                text = formattedDateTime,
                textColor = colorResource(R.color.cloud_service_waterMarkColor),
                textSize = 14.getXfdp().toPx(),
                rowCount = 5,
                columnCount = 1,
                alignment = Alignment.Center,
                rotateAngle = 15f
            )
        ),
        topBar = {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .height(68.getXfdp())
            ) {
                // Back presses go through the model's navigateUp rather than popping navController
                // directly.
                XFToolbar(
                    title = motorcadeForHomeData,
                    showBack = true,
                    backgroundColor = Color(0xFFF4F5F7),
                    onBackClick = DrivingBehaviorHomeNavigateUp(model)
                )
            }
        }
    ) { innerPadding ->
        //首页表格模块
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F5F7))
                .padding(innerPadding)
                .padding(start = 20.getXfdp(), top = 10.getXfdp(), end = 20.getXfdp(), bottom = 10.getXfdp())
        ) {
            // 添加车队综合卡片
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                //车队综合信息行
                val consumptionRankingBehaviorValue = motorcadeDriveScoreDetail?.oilConsumeImprove?.toString()?: "--"
                // Each summary value falls back to "--" if either the detail or the field is null.
                // For example, a driveScore of 86.5 shows as "86.5", and a missing detail shows as
                // "--".
                val drivingBehaviorValue = motorcadeDriveScoreDetail?.driveScore?.toString()?: "--"
                // The first argument fills the left, fuel-improvement side of the card and the
                // second fills the right, score side, so swapping them would swap the figures
                // under their labels.
                ConsumptionRanking(
                    consumptionRankingBehaviorValue,
                    drivingBehaviorValue
                )
                //排行榜标题
                Text(
                    modifier = Modifier.padding(top = 20.getXfdp(), bottom = 8.getXfdp()),
                    text = "驾驶行为评分排行",
                    color = Color(0xFF000000),
                    fontSize = 14.getXfsp()
                )
                // 排行榜列表
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    //司机排行信息列表
                    singleVehicleInfoDto?.forEach { drivingBehaviorInfo ->
                        key(drivingBehaviorInfo) {
                            // Each row is wrapped in key(item), so its composition identity
                            // follows the item value instead of its list position. Reordering the
                            // list therefore moves existing rows rather than recomposing them in
                            // place. The scroll container above uses weight(1f), so it takes only
                            // the height left after the card and the title, and it scrolls inside
                            // that.
                            DrivingScore(
                                drivingBehaviorInfo
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the fixed-height (106) summary banner. The parameter named improvementOpportunity receives
 * the fleet fuel figure, shown with "L/100km"; drivingBehaviorValue is shown with "分". Both are
 * already formatted strings, so "--" placeholders pass straight through.
 */
@Composable
fun ConsumptionRanking(improvementOpportunity: String, drivingBehaviorValue: String) {
    // The Box stacks the stretched background image under the Row of text, so the text is drawn on
    // top of the picture.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(106.getXfdp()),
        contentAlignment = Alignment.TopStart
    ) {
        // FillBounds stretches the bitmap to exactly the box's width and 106 height, ignoring its
        // aspect ratio, so the banner fills any screen width.
        Image(
            painter = painterResource(R.mipmap.bg_drivingbehavior),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // SpaceBetween pushes the fuel column to the start and the score column to the end, with
        // 15 padding on every side inside the banner.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.getXfdp()),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // 左侧内容
            Column(modifier = Modifier.padding(top = 5.getXfdp())) {
                // Bottom alignment lines up the baseline area of the large 30sp number with the
                // small 12sp unit text beside it.
                Row(
                    modifier = Modifier
                        .padding(start = 10.getXfdp()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // The Box only wraps the large value; BottomCenter keeps the number on the
                    // row's bottom edge next to the unit.
                    Box(
                        contentAlignment = Alignment.BottomCenter
                    )
                    {
                        // Large semibold white figure; "--" appears here when the fleet detail or
                        // its fuel field is null.
                        Text(
                            modifier = Modifier.padding(top = 5.getXfdp()),
                            text = improvementOpportunity,
                            color = Color(0xFFFFFFFF),
                            fontSize = 30.getXfsp(),
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    // The bottom padding of 5 raises the small unit text slightly, to sit closer
                    // to the big number's baseline than the raw row bottom would.
                    Text(
                        modifier = Modifier.padding(bottom = 5.getXfdp()),
                        text = "L/100km",
                        color = Color(0xFFFFFFFF),
                        fontSize = 12.getXfsp()
                    )
                }
                // The start padding of 13 (10 from the row plus about 3) keeps the label roughly
                // under the number rather than flush to the column edge.
                Text(
                    modifier = Modifier.padding(start = 13.getXfdp(), top = 3.getXfdp()),
                    text = "车队平均油耗改进机会",
                    color = Color(0xFFFFFFFF),
                    fontSize = 12.getXfsp()
                )
            }
            //右侧内容
            Column(modifier = Modifier.padding(top = 5.getXfdp(), end = 15.getXfdp())
            ) {
                // Mirrors the left value row, but its Box takes the leftover width, so the score
                // is pushed to the right against the "分" unit.
                Row(
                    modifier = Modifier
                        .padding(start = 10.getXfdp()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // weight(1f) lets this Box take all of the row's spare width, and BottomEnd
                    // places the number at its right end, so the score hugs the unit however short
                    // the text is.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.BottomEnd
                    )
                    {
                        // Large semibold score; it is the string built from driveScore, or "--".
                        Text(
                            modifier = Modifier.padding(top = 5.getXfdp()),
                            text = drivingBehaviorValue,
                            color = Color(0xFFFFFFFF),
                            fontSize = 30.getXfsp(),
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    // Unit for the score, matched in size and bottom offset to the fuel unit on
                    // the left.
                    Text(
                        modifier = Modifier.padding(bottom = 5.getXfdp()),
                        text = "分",
                        color = Color(0xFFFFFFFF),
                        fontSize = 12.getXfsp()
                    )
                }
                // align(Alignment.End) right-aligns this label inside the column, so it lines up
                // under the right-aligned score and unit above.
                Text(
                    modifier = Modifier
                        .padding(start = 13.getXfdp(), top = 3.getXfdp())
                        .align(Alignment.End),
                    text = "车队驾驶平均评分",
                    color = Color(0xFFFFFFFF),
                    fontSize = 12.getXfsp()
                )
            }
        }
    }
}

/**
 * 司机排行行
 */
@Composable
fun DrivingScore(drivingBehaviorInfo: SingleVehicleInfoDto) {
    // One ranking card for a single vehicle, 105 high. The 10 bottom padding on the inner Box
    // leaves a 95-high card with a gap before the next row in the scrolling column.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(105.getXfdp()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The Box layers the card background image under the text column, and fillMaxHeight makes
        // it use the row's 105 height minus the bottom padding.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .padding(bottom = 10.getXfdp()),
            contentAlignment = Alignment.TopStart
        ) {
            // FillBounds stretches the card image to the padded box, so the card art always
            // matches the row size.
            Image(
                painter = painterResource(R.mipmap.bg_code),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // The text column starts 15 in from the card edge and 5 from its top.
            Column(
                modifier = Modifier
                    .padding(start = 15.getXfdp(), top = 5.getXfdp())
            ) {
                // 发动机号与车牌
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                )
                {
                    // The engine code is printed through a string template, so whatever value the
                    // field holds is turned into text as is.
                    Text(
                        text = "${drivingBehaviorInfo.engineCode}",
                        color = Color(0xFF000000),
                        fontSize = 14.getXfsp()
                    )
                    // The plate is added in full-width parentheses only when it is neither null
                    // nor empty, so an entry with engine code X and plate Y reads "X（Y）", and one
                    // without a plate shows just X.
                    if (!drivingBehaviorInfo.vehiclePlateCode.isNullOrEmpty()) {
                        // The brackets are full-width characters to match the Chinese text around
                        // them.
                        Text(
                            text = "（" + "${drivingBehaviorInfo.vehiclePlateCode}" + "）",
                            color = Color(0xFF333333),
                            fontSize = 14.getXfsp()
                        )
                    } else {
                        // With no plate, an empty Text with 60 end padding stands in its place, so
                        // the plate slot has a fixed width instead of collapsing.
                        Text(
                            text = "",
                            modifier = Modifier
                                .padding(end = 60.getXfdp()),
                            color = Color(0xFF333333),
                            fontSize = 14.getXfsp()
                        )
                    }
                }
                // 评分与油耗改进机会
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.getXfdp(), end = 10.getXfdp()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    //评分
                    Row(
                        modifier = Modifier
                            .padding(end = 5.getXfdp())
                            .background(
                                color = Color(0xFFF2F2F2),
                                shape = RoundedCornerShape(4.getXfdp())
                            )
                            .clip(RoundedCornerShape(4.getXfdp()))
                            .clipToBounds()
                            .weight(1f),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    )
                    {
                        // Groups the label and the score on the start side; the icon is placed at
                        // the far end by the parent's SpaceBetween.
                        Row(
                            modifier = Modifier
                                .padding(start = 10.getXfdp()),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // The top padding of 10 here and the bottom padding of 10 on the value
                            // row set the grey tile's height around the two text lines.
                            Column(modifier = Modifier.padding(top = 10.getXfdp())) {
                                // Grey caption for the vehicle's driving score.
                                Text(
                                    text = "车辆驾驶评分",
                                    color = Color(0xFF999999),
                                    fontSize = 12.getXfsp()
                                )
                                // Bottom alignment keeps the semibold value and its "分" unit on a
                                // shared bottom line.
                                Row(
                                    modifier = Modifier
                                        .padding(start = 2.getXfdp(), bottom = 10.getXfdp()),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Bottom
                                ) {
                                    // The Box wraps only the value, mirroring the summary card's
                                    // layout at a smaller size.
                                    Box(
                                        contentAlignment = Alignment.BottomCenter
                                    )
                                    {
                                        // The driveScore field falls back to "--" when null, so a
                                        // missing score never shows as "null".
                                        Text(
                                            modifier = Modifier.padding(top = 5.getXfdp()),
                                            text = "${drivingBehaviorInfo.driveScore ?: "--"}",
                                            color = Color(0xFF333333),
                                            fontSize = 14.getXfsp(),
                                            fontWeight = FontWeight.SemiBold
                                        )
                                    }
                                    // The start padding of 5 separates the unit from the score
                                    // value.
                                    Text(
                                        modifier = Modifier.padding(start = 5.getXfdp()),
                                        text = "分",
                                        color = Color(0xFF333333),
                                        fontSize = 12.getXfsp()
                                    )
                                }
                            }
                        }
                        //icon
                        Image(
                            painter = painterResource(id = R.mipmap.driving_coding),
                            contentDescription = null,
                            modifier = Modifier
                                .size(40.getXfdp())
                                .padding(end = 8.getXfdp())
                        )
                    }
                    //油耗机会
                    Row(
                        modifier = Modifier
                            .padding(start = 5.getXfdp())
                            .background(
                                color = Color(0xFFF2F2F2),
                                shape = RoundedCornerShape(4.getXfdp())
                            )
                            .clip(RoundedCornerShape(4.getXfdp()))
                            .clipToBounds()
                            .weight(1f),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    )
                    {
                        // Same structure as the score tile; the two tiles each have weight(1f) and
                        // split the width equally, with padding of 5 on each side giving a 10 gap
                        // between them. Each 40-size icon loses 8 to end padding applied after
                        // size, so its image is drawn about 32 wide.
                        Row(
                            modifier = Modifier
                                .padding(start = 10.getXfdp()),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // The paddings match the score tile so both tiles come out the same
                            // height.
                            Column(modifier = Modifier.padding(top = 10.getXfdp())) {
                                // Grey caption for this vehicle's fuel-consumption improvement
                                // figure.
                                Text(
                                    text = "油耗改进机会",
                                    color = Color(0xFF999999),
                                    fontSize = 12.getXfsp()
                                )
                                // Bottom alignment pairs the value with its "L/100km" unit, as in
                                // the score tile.
                                Row(
                                    modifier = Modifier
                                        .padding(start = 2.getXfdp(), bottom = 10.getXfdp()),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Bottom
                                ) {
                                    // The Box wraps only the fuel value, keeping it on the row's
                                    // bottom edge.
                                    Box(
                                        contentAlignment = Alignment.BottomCenter
                                    )
                                    {
                                        // oilConsumeImprove falls back to "--" when null, matching
                                        // the fleet summary's placeholder.
                                        Text(
                                            modifier = Modifier.padding(top = 5.getXfdp()),
                                            text = "${drivingBehaviorInfo.oilConsumeImprove ?: "--"}",
                                            color = Color(0xFF333333),
                                            fontSize = 14.getXfsp(),
                                            fontWeight = FontWeight.SemiBold
                                        )
                                    }
                                    // The unit matches the one on the fleet banner, so the
                                    // per-vehicle and fleet figures read in the same unit.
                                    Text(
                                        modifier = Modifier.padding(start = 5.getXfdp()),
                                        text = "L/100km",
                                        color = Color(0xFF333333),
                                        fontSize = 12.getXfsp()
                                    )
                                }
                            }
                        }
                        //icon
                        Image(
                            painter = painterResource(id = R.mipmap.improvement_opportunity),
                            contentDescription = null,
                            modifier = Modifier
                                .size(40.getXfdp())
                                .padding(end = 8.getXfdp())
                        )
                    }
                }
            }
        }
    }
}
