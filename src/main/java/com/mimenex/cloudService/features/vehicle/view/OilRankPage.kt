/*
 * Shows a scrolling fuel-consumption ranking page for one engine code and plate number, fed by
 * OilRankViewModel. On entry, and again whenever one of three period buttons is tapped, the page
 * calls fetchOilConsumeRankInfo with the engine code and a period string. The view model's
 * oilConsumeRankData then fills the ranking, fuel and income cards, and its dataQueryOver drives a
 * delayed loading overlay. Remembered local state holds the selected period, the overlay's
 * visibility and the coming-soon dialog flag. The view model is given NavActions first, so the
 * history and driving-advice helpers that receive it can navigate, while the back arrow pops the
 * NavHostController directly.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.cloudService.basic.ComingSoonDialog
import com.mimenex.cloudService.features.vehicle.vm.OilRankViewModel
import com.mimenex.cloud_service.R
import kotlinx.coroutines.delay

//车辆油耗排名
@Composable
fun OilRankPage(navController: NavHostController,engineCode:String,plateNumber:String){
    // Scoped by Hilt to the current navigation entry, so recompositions reuse the same view model
    // and its LiveData rather than starting a fresh query state.
    val oilRankViewModel = hiltViewModel<OilRankViewModel>()
    // Keyed on navController, so one NavActions instance is kept until the controller itself
    // changes.
    val actions = remember(navController) { NavActions(navController) }
    // Runs on every recomposition and hands the same remembered actions each time; it has to come
    // before any click that asks the view model to navigate.
    oilRankViewModel.setupNavActions(actions)
    val currentBackStackEntry = navController.currentDestination
    // Fires on first composition and again only when the route read during a recomposition differs
    // from the previous key. Recompositions with the same route do not fetch again.
    LaunchedEffect(currentBackStackEntry?.route) {
        // Same period string as button index 0, which matches selectedIndex starting at 0, so the
        // first load and the highlighted button agree.
        val startTime = "28"
        oilRankViewModel.fetchOilConsumeRankInfo(engineCode,startTime)
    }
    //油耗排名数据
    val oilConsumeRankData by oilRankViewModel.oilConsumeRankData.observeAsState()
    // Index of the highlighted period button (0, 1 or 2). It only sets which button draws a
    // border; the fetch itself is started in each onClick.
    val selectedIndex = remember { mutableIntStateOf(0) }
    // Passed to CustomLoading as the state object rather than its value, so the overlay reads
    // every later change made by the effect below.
    val visible = remember {  mutableStateOf(true) }
    // Null until the view model posts a value; the effect below treats null the same as true.
    val dataQueryOver by oilRankViewModel.dataQueryOver.observeAsState()
    // Restarting on each change cancels a pending delay. If the query sets dataQueryOver to false
    // and then true within 180 ms, the coroutine is cancelled before it can show the overlay, so
    // quick loads never flash it.
    LaunchedEffect(dataQueryOver) {
        if(dataQueryOver != false){
            visible.value = false
        }else{
            // Only a false value reaches here. The overlay appears 180 ms after a query starts,
            // and only if no newer value has arrived by then.
            delay(180)
            visible.value = true
        }
    }
    CustomLoading(visible)
    // Set to true by a tap on the last card. The dialog's dismiss callback clears it, which
    // removes the dialog on the next recomposition.
    val showDialog = remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxSize()){
        if(showDialog.value){
            // Composed before the scrolling layout in the Box, and only while the flag is true.
            ComingSoonDialog(true){
                showDialog.value = false
            }
        }
        val scrollState = rememberScrollState()
        // Scrolls its whole content. Every card and button below is placed by constraints inside
        // this one layout, so each vertical position is measured from the element linked above it.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color(0xFFF4E0DF),
                            Color(0x00FFFFFF)
                        )
                    )
                )
                .verticalScroll(scrollState)
                .navigationBarsPadding()
        ) {
            // Each name from createRefs must be attached by exactly one constrainAs. The trailing
            // comma is allowed in Kotlin destructuring.
            val (topImage, title, backImage,engineCodeText,
                engineCodeTextValue,plateNumberText,plateNumberTextValue,) = createRefs()
            // Header image 172 high at the top left. The title, back arrow and header texts are
            // placed over it by their own offsets from the parent top.
            Image(
                painter = painterResource(R.mipmap.oil_rank_top_bg),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(172.xfdp)
                    .constrainAs(topImage) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    },
                contentScale = ContentScale.FillWidth
            )
            // Centered by linking both start and end to the parent, 46 below the top. The
            // engine-code rows hang off its bottom.
            Text(
                modifier = Modifier.constrainAs(title){
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top,46.xfdp)
                },
                text = stringResource(id = R.string.cs_oil_rank_title),
                color = Color.White,
                fontSize = 18.xfsp,
            )

            // 47 from the top against the title's 46, so the 24-high arrow sits about level with
            // the title. The debounced click pops the back stack directly instead of going through
            // NavActions.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier
                    .height(24.xfdp)
                    .width(24.xfdp)
                    .constrainAs(backImage){
                    top.linkTo(parent.top,47.xfdp)
                    start.linkTo(parent.start,16.xfdp)
                }
                    .debouncedClickable(
                        onClick = {
                            navController.popBackStack()
                        }
                    ),
            )
            // Label and value share the same top link (24 below the title), so they stay on one
            // baseline row whatever the label's width.
            Text(
                modifier = Modifier.constrainAs(engineCodeText){
                    start.linkTo(parent.start,25.xfdp)
                    top.linkTo(title.bottom,24.xfdp)
                },
                text = "发动机编号 : ",
                color = Color.White,
                fontSize = 16.xfsp
            )
            // Starts 4 after the label's end, so a longer label pushes the engine code right
            // rather than overlapping it.
            Text(
                modifier = Modifier.constrainAs(engineCodeTextValue){
                    start.linkTo(engineCodeText.end,4.xfdp)
                    top.linkTo(title.bottom,24.xfdp)
                },
                text = engineCode,
                color = Color.White,
                fontSize = 16.xfsp
            )
            // Second row starts 88 from the left, against 25 for the engine-code label, and sits
            // 18 below the engine-code label's bottom.
            Text(
                modifier = Modifier.constrainAs(plateNumberText){
                    start.linkTo(parent.start,88.xfdp)
                    top.linkTo(engineCodeText.bottom,18.xfdp)
                },
                text = "车牌号 : ",
                color = Color.White,
                fontSize = 16.xfsp
            )
            Text(
                modifier = Modifier.constrainAs(plateNumberTextValue){
                    start.linkTo(plateNumberText.end,4.xfdp)
                    top.linkTo(engineCodeText.bottom,18.xfdp)
                },
                text = plateNumber,
                color = Color.White,
                fontSize = 16.xfsp
            )
            // 查看历史战绩: the rank history of this engine
            val historyLink = createRef()
            // Vertically centered on the plate-number label and pinned 16 from the right edge. Its
            // click handler is the value NavigateToHistoryAction returns for this view model and
            // engine code, built on each recomposition.
            Row(
                modifier = Modifier
                    .constrainAs(historyLink) {
                        centerVerticallyTo(plateNumberText)
                        end.linkTo(parent.end, 16.xfdp)
                    }
                    .debouncedClickable(onClick = NavigateToHistoryAction(oilRankViewModel, engineCode)),
                content = viewHistoryLabel
            )

            // A second createRefs call in the same scope. cardOne is attached in this outer
            // layout, and the other five names are attached inside cardOne's nested layout.
            val (cardOne, subTitle1, oneText,
                twoText,content,threeText) = createRefs()
            // 335 wide with 20 margins on both sides, so it is centered in the parent. clip comes
            // before background, so the white fill takes the rounded corners.
            ConstraintLayout(
                modifier = Modifier
                    .width(335.xfdp)
                    .height(143.xfdp)
                    .clip(RoundedCornerShape(8.xfdp))
                    .background(Color(0xFFFFFFFF))
                    .constrainAs(cardOne){
                        // The buttons' horizontal positions depend on wherever cardOne is placed.
                        top.linkTo(plateNumberText.bottom,20.xfdp)
                        start.linkTo(parent.start,20.xfdp)
                        end.linkTo(parent.end,20.xfdp)
                    }
            ) {
                Text(
                    modifier = Modifier.constrainAs(subTitle1){
                        start.linkTo(parent.start,18.xfdp)
                        top.linkTo(parent.top,16.xfdp)
                    },
                    text = "油耗排名:",
                    color = "333333".toColor(),
                    fontSize = 14.xfsp,
                )
                // Both value rows show an empty value while oilConsumeRankData or
                // factoryOilConsume is null. Otherwise the value goes through toStringTwo.
                AnnotatedStringWithValueText(
                    modifier = Modifier.constrainAs(oneText){
                        start.linkTo(subTitle1.end,16.xfdp)
                        top.linkTo(parent.top,16.xfdp)
                    },
                    text1 = "企业标记",
                    text2 = oilConsumeRankData?.factoryOilConsume?.toStringTwo() ?: "",
                    color1 = "58B0FF".toColor(),
                )
                // Stacked 8 below the first row and sharing its start 16 after the subtitle, so
                // both value rows line up in one column.
                AnnotatedStringWithValueText(
                    modifier = Modifier.constrainAs(twoText){
                        start.linkTo(subTitle1.end,16.xfdp)
                        top.linkTo(oneText.bottom,8.xfdp)
                    },
                    text1 = "企业平均油耗",
                    text2 = oilConsumeRankData?.factoryOilConsume?.toStringTwo() ?: "",
                    color1 = "219327".toColor(),
                )
                // Missing fields become empty text. With rank 3 and total 50 it reads
                // 您的车辆油耗3名(共50辆车); with no data it reads 您的车辆油耗名(共辆车).
                Text(
                    modifier = Modifier.constrainAs(content){
                        start.linkTo(subTitle1.end,16.xfdp)
                        top.linkTo(twoText.bottom,8.xfdp)
                    },
                    text = "您的车辆油耗${oilConsumeRankData?.rank ?: ""}名(共${oilConsumeRankData?.total ?: ""}辆车)",
                    color = "666666".toColor(),
                    fontSize = 12.xfsp,
                )
            }
            // All three buttons are 100 wide, share a top 20 below cardOne, and set the same
            // border rule from selectedIndex.
            val (button1,button2,button3) = createRefs()
            // Sets the highlighted index, then refetches with its period string. The refetch flips
            // dataQueryOver through the view model, which drives the loading overlay above.
            Button(
                onClick = {
                    selectedIndex.intValue = 0
                    val startTime = "28"
                    oilRankViewModel.fetchOilConsumeRankInfo(engineCode,startTime)
                },
                modifier = Modifier
                    .width(100.xfdp)
                    .height(40.xfdp)
                    .constrainAs(button1) {
                        // Left-aligned with cardOne's start.
                        top.linkTo(cardOne.bottom, 20.xfdp)
                        start.linkTo(cardOne.start)
                    },
                shape = RoundedCornerShape(4.xfdp), // 圆角形状
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFFFFF)), // 背景色
                border = if (selectedIndex.intValue == 0) BorderStroke(1.xfdp, Color(0xFFFB453F))
                else null,
            ) {
                Text(
                    text = "近四周",
                    color =  Color(0xFF0093FF),
                    fontSize = 14.xfsp,
                )
            }
            // Same handler shape as the first button, with index 1 and its own period string.
            Button(
                onClick = {
                    selectedIndex.intValue = 1
                    val startTime = "84"
                    oilRankViewModel.fetchOilConsumeRankInfo(engineCode,startTime)
                },
                modifier = Modifier
                    .width(100.xfdp)
                    .height(40.xfdp)
                    .constrainAs(button2) {
                        // Linking both start and end to cardOne centers this button within the
                        // card's width.
                        top.linkTo(cardOne.bottom, 20.xfdp)
                        start.linkTo(cardOne.start)
                        end.linkTo(cardOne.end)
                    },
                shape = RoundedCornerShape(4.xfdp), // 圆角形状
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFFFFF)), // 背景色
                border = if (selectedIndex.intValue ==1) BorderStroke(1.xfdp, Color(0xFFFB453F))
                else null
            ) {
                Text(
                    text = "近六周",
                    color = Color(0xFF0093FF),
                    fontSize = 14.xfsp,
                )
            }
            // Index 2 with the third period string. Its bottom is the anchor the next card hangs
            // from.
            Button(
                onClick = {
                    selectedIndex.intValue = 2
                    val startTime = "119"
                    oilRankViewModel.fetchOilConsumeRankInfo(engineCode,startTime)
                },
                modifier = Modifier
                    .width(100.xfdp)
                    .height(40.xfdp)
                    .constrainAs(button3) {
                        // Right-aligned with cardOne's end. With the button at index 0
                        // left-aligned and the one at index 1 centered, the three spread across
                        // the card's 335 width.
                        top.linkTo(cardOne.bottom, 20.xfdp)
                        end.linkTo(cardOne.end)
                    },
                shape = RoundedCornerShape(4.xfdp), // 圆角形状
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFFFFF)), // 背景色
                border = if (selectedIndex.intValue ==2) BorderStroke(1.xfdp, Color(0xFFFB453F))
                else null
            ) {
                Text(
                    text = "近七周",
                    color = Color(0xFF0093FF),
                    fontSize = 14.xfsp,
                )
            }
            // Linked to the third button's bottom. All three buttons share a top and a 40 height,
            // so any of them gives the same offset.
            val cardTwo = createRef()
            ConstraintLayout(
                modifier = Modifier
                    .width(335.xfdp)
                    .height(164.xfdp)
                    .clip(RoundedCornerShape(8.xfdp))
                    .background(Color(0xFFFFFFFF))
                    .constrainAs(cardTwo){
                        // 20 below the button row, centered with equal 20 side margins like
                        // cardOne.
                        top.linkTo(button3.bottom,20.xfdp)
                        start.linkTo(parent.start,20.xfdp)
                        end.linkTo(parent.end,20.xfdp)
                    }
            ) {
                // Receives the label and the possibly null oilConsumeLength. It composes inside
                // this card's ConstraintLayout scope.
                ConstrainTextValueCardData("近期平均油耗(L/100km)",oilConsumeRankData?.oilConsumeLength)
                // Its ref is created inline because nothing else links to it. It sits 16 above the
                // card's bottom, centered horizontally.
                Text(
                    text = "查看完整驾驶建议>",
                    modifier = Modifier
                        .constrainAs(createRef()) {
                            // Tapping runs the value OilRankDriveAdviceNavigation returns for the
                            // view model, engine code and plate number.
                            bottom.linkTo(parent.bottom, 16.xfdp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .debouncedClickable(onClick = OilRankDriveAdviceNavigation(oilRankViewModel, engineCode, plateNumber)),
                    color = Color(0xFFFB453F),
                    fontSize = 14.xfsp
                )
            }

            // 250 high and chained 20 below cardTwo. It holds only the income data, passed as
            // possibly null.
            val cardThree = createRef()
            ConstraintLayout(
                modifier = Modifier
                    .width(335.xfdp)
                    .height(250.xfdp)
                    .clip(RoundedCornerShape(8.xfdp))
                    .background(Color(0xFFFFFFFF))
                    .constrainAs(cardThree){
                        top.linkTo(cardTwo.bottom,20.xfdp)
                        start.linkTo(parent.start,20.xfdp)
                        end.linkTo(parent.end,20.xfdp)
                    }
            ) {
                ConstrainTextValueCardData("近期运营效率(元/百公里)",oilConsumeRankData?.income)
            }
            // Like cardOne's refs, cardFour is attached in the outer layout and the four text refs
            // inside the card.
            val (cardFour, cardFourText1,cardFourText2,
                cardFourText3,cardFourText4) = createRefs()
            // debouncedClickable wraps the whole 80-high card, so a tap anywhere on it opens the
            // coming-soon dialog rather than navigating.
            ConstraintLayout(
                modifier = Modifier
                    .width(335.xfdp)
                    .height(80.xfdp)
                    .clip(RoundedCornerShape(8.xfdp))
                    .background(Color(0xFFFFFFFF))
                    .debouncedClickable(
                        onClick = {
                            showDialog.value = true
                        }
                    )
                    .constrainAs(cardFour){
                        // Last link in the vertical chain. Its bottom ends the scrollable height.
                        top.linkTo(cardThree.bottom,20.xfdp)
                        start.linkTo(parent.start,20.xfdp)
                        end.linkTo(parent.end,20.xfdp)
                    }
            ) {
                Text(
                    modifier = Modifier
                        .constrainAs(cardFourText1){
                            top.linkTo(parent.top,16.xfdp)
                            start.linkTo(parent.start,16.xfdp)
                        },
                    text = "专家服务",
                    color = "333333".toColor(),
                    fontSize = 14.xfsp,
                )
                // Top 13 against the title's 16, so the 22-high flag sits roughly centered on the
                // title row, 10 after the title's end.
                Image(
                    painter = painterResource(id = R.mipmap.ic_normal_flag),
                    contentDescription = "",
                    modifier = Modifier
                        .width(48.xfdp)
                        .height(22.xfdp)
                        .constrainAs(cardFourText2){
                            top.linkTo(parent.top,13.xfdp)
                            start.linkTo(cardFourText1.end,10.xfdp)
                        })
                // Placed by a fixed 39 from the card top rather than linked to the title above, so
                // a taller title font would not push it down.
                Text(
                    modifier = Modifier
                        .constrainAs(cardFourText3){
                            top.linkTo(parent.top,39.xfdp)
                            start.linkTo(parent.start,16.xfdp)
                        },
                    text = "1.多车协同排产",
                    color = "999999".toColor(),
                    fontSize = 12.xfsp,
                )
                // The only text in this card linked to another sibling, 6 below the line above it.
                Text(
                    modifier = Modifier
                        .constrainAs(cardFourText4){
                            top.linkTo(cardFourText3.bottom, 6.xfdp)
                            start.linkTo(parent.start,16.xfdp)
                        },
                    text = "改善驾驶行为",
                    color = "999999".toColor(),
                    fontSize = 12.xfsp,
                )
            }
        }
    }
}
@Preview
@Composable
private fun OilRankPagePreview() {
    // Previews the page with empty engine code and plate number, and a fresh nav controller.
    OilRankPage(rememberNavController(),"","")
}
