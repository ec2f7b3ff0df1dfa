/*
 * Shows a member's points screen: a summary card with usable, today's and total points, then a
 * paged log of point changes. Two Hilt view models split the work: the points model holds the
 * loading flag, the init signal, the page counter, the summary and the log list, while the mine
 * model handles navigation. When the init signal reads false, the page shows the loader and
 * fetches the summary and the current page. Scrolling to the bottom then raises the page counter
 * and fetches the next page. PointsTitle and PointsLits are the small stateless pieces that draw
 * the summary figures and each log row.
 */
package com.mimenex.mine.view.points

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.view.order.ItemsEmpty
import com.mimenex.mine.viewmodel.MineViewModel

@Composable
fun MyPointsPage(navController: NavHostController) {

    // Every value this screen reads or triggers for points comes from this model: isLoading,
    // dataInit, pointsPage, mbrPointInfoMode and pointslist.
    val points = hiltViewModel<PointsViewMode>()
    val mine = hiltViewModel<MineViewModel>()


    // Keyed on navController, so a new NavActions is built only when a different controller is
    // passed in, not on every recomposition.
    val actions = remember(navController) { // 根据navController创建一个NavActions对象
        NavActions(navController)
    }

    // This runs on every recomposition, so the mine model already holds the current actions before
    // the back button or the rules row calls navigateUp or navigateTo.
    mine.setupNavActions(actions)

    val snackBarState = remember {
        SnackbarHostState()
    }

    //页面的滚动
    val scrollState = rememberScrollState()


    // Before the LiveData emits, this is null, and null does not start a load; only an explicit
    // false does.
    val dataInit by points.dataInit.observeAsState()



    // The overlay follows points.isLoading; this page sets it to true only in the init effect
    // below.
    CustomLoading(points.isLoading, text = "查询中...")
    //监听页面的初始化
   LaunchedEffect(dataInit){
       // The effect restarts whenever dataInit changes, so each time it turns false again the
       // summary and the current page are loaded again; true or null does nothing.
       if (dataInit==false){
           points.isLoading.value=true
           points.getMbrPointInfo()
           // This requests whatever page the counter already holds, converted with toInt(), rather
           // than a fixed first page.
           points.getMbrPointLogPageList(points.pointsPage.value.toInt())
       }
   }



    //监听是否滚动到某个位置
    LaunchedEffect(scrollState.value, scrollState.maxValue) {
        // A maxValue of 0 means the content is no taller than the viewport, or not yet measured,
        // so there is nothing to page and no request is made.
        if (scrollState.maxValue != 0) {
            // The effect restarts only when the position or the max changes. Reaching the bottom
            // once, for example value 1500 with maxValue 1500, fires a single request. Appended
            // rows raise maxValue above value, so no further request fires until the user scrolls
            // down again.
            if (scrollState.value >= scrollState.maxValue ) {
                // The counter is raised before the call, so the request asks for the next page.
                // For example, page 1 becomes 2 and page 2 is fetched.
                points.pointsPage.value += 1
                points.getMbrPointLogPageList(points.pointsPage.value.toInt())
            }
        }

    }




    // The background image sits under a transparent Scaffold so the picture shows behind the
    // toolbar and the content.
    Box(

        modifier =
        Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // FillBounds stretches the image to the full screen size without keeping its aspect ratio.
        Image(
            painterResource(R.mipmap.point_bg), null, modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )


        // containerColor is transparent so the image beneath stays visible. WindowInsets(left = 0)
        // leaves every side at zero, so the content is padded only by the paddingValues the
        // Scaffold gives for the top bar. The inner Column scrolls with scrollState, the same
        // state the paging effect watches.
        Scaffold(
            topBar = {
                XFToolbar(
                    titleText = "我的积分",
                    titleColor = Color.White,
                    backVisible = true,
                    backSrc = com.mimenex.base.R.drawable.xf_icon_back_white,
                    backColor = Color.White,
                    rootBgColor = Color.Transparent,
                    onBackClick = {

                            mine.navigateUp()
                    },
                )
            },
            snackbarHost = {
                SnackbarHost(snackBarState)
            },
            containerColor = Color.Transparent,

            contentWindowInsets = WindowInsets(left = 0.xfdp),

            ) { paddingValues ->
            Column(modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(paddingValues)) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 15.xfdp, top = 20.xfdp, end = 15.xfdp)
                ) {
                    // The background is drawn with 0xCC alpha, so the white card is translucent
                    // over the image. The clip then keeps children inside the same 8 rounded
                    // corners.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color(0xCCFFFFFF), shape = RoundedCornerShape(8.xfdp))
                            .clip(RoundedCornerShape(8.xfdp))
                            .padding(
                                start = 15.xfdp,
                                end = 15.xfdp, bottom = 22.xfdp
                            )

                    ) {
                        Column() {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 20.xfdp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    "当前可用积分",
                                    color = Color(0xFF333333),
                                    fontSize = 14.xfsp,
                                    textAlign = TextAlign.Center
                                )
                                // Only this label-and-icon row is clickable. debouncedClickable
                                // guards it before navigating to the rules page.
                                Row(
                                    modifier = Modifier
                                        .debouncedClickable {
                                            mine.navigateTo(DestMine.PointsRulePage.route)
                                        },
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        "积分规则", color = Color(0xFF333333),
                                        fontSize = 12.xfsp,
                                        textAlign = TextAlign.Center
                                    )
                                    Image(
                                        painter = painterResource(id = R.mipmap.points_rule),
                                        null, modifier = Modifier
                                            .padding(start = 5.xfdp)
                                            .size(11.xfdp),
                                        contentScale = ContentScale.FillBounds,
                                    )
                                }
                            }
                            // This shows an empty string while the summary is not loaded or when
                            // usablePoints is null.
                            val num: String = points.mbrPointInfoMode?.usablePoints?:""

                            Text(
                                num,
                                modifier = Modifier.padding(top = 10.xfdp, bottom = 20.xfdp),
                                color = Color(0xFF333333),
                                fontSize = 29.xfsp,
                                textAlign = TextAlign.Center
                            )
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {

                                // Both figures fall back to an empty string, not to "0", because
                                // an explicit value always overrides PointsTitle's default.
                                val todayPoints: String = points.mbrPointInfoMode?.todayPoints?:""
                                val totalPoints:String=points.mbrPointInfoMode?.totalPoints?:""

                                PointsTitle(name = "今日积分", num = todayPoints)
                                // The Spacer acts as a vertical divider 1 wide and 28 tall.
                                // Padding is applied before width, so there are 20 of gap on each
                                // side of the line.
                                Spacer(
                                    modifier = Modifier
                                        .padding(
                                            start = 20.xfdp,
                                            end = 20.xfdp
                                        )
                                        .width(1.xfdp)
                                        .height(28.xfdp)
                                        .background(Color(0xFFFFEAE2))
                                )
                                PointsTitle(name = "累计赚取总积分", num =totalPoints )

                            }
                        }
                    }
                    Column(modifier = Modifier.padding(top = 20.xfdp), horizontalAlignment = Alignment.CenterHorizontally){
                        Text(
                            "积分明细",
                            color = Color(0xFF333333),
                            fontSize = 18.xfsp,
                            textAlign = TextAlign.Center
                        )
                        Image(
                            painter = painterResource(id = R.mipmap.points_tab_bg),
                            null, modifier = Modifier
                                .padding(top=5.xfdp)
                                .width(13.xfdp)
                                .height(4.xfdp),
                            contentScale = ContentScale.FillBounds,
                        )
                        // Each row is keyed by the item itself, so equal items share a key and
                        // recomposition follows items rather than positions.
                        if (points.pointslist.isNotEmpty()){
                            points.pointslist.forEach {
                                key(it) {
                                    PointsLits(it)
                                }
                            }
                        }else{
                            // The empty placeholder also appears before the first page arrives,
                            // since the list is empty until then.
                            ItemsEmpty()
                        }

                    }

                }
            }

        }
    }

}

/**
 * This draws a grey label over its value. The "0" default applies only when a caller omits num,
 * and this file never does.
 */
@Composable
fun PointsTitle(name: String, num: String = "0") {
    Column() {

        Text(
            name, color = Color(0xFF999999),
            fontSize = 12.xfsp,
            textAlign = TextAlign.Center
        )
        Text(
            num, color = Color(0xFF333333), modifier = Modifier.padding(top = 10.xfdp),
            fontSize = 12.xfsp,
            textAlign = TextAlign.Center
        )
    }

}

/**
 * Each log row puts the rule name and date on the left and the signed amount on the right; a null
 * name or date shows as empty text.
 */
@Composable
fun PointsLits(itme: PointLogPageItemMode) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.xfdp, bottom = 12.xfdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(
                text = itme.ruleName?:"",
                color = Color(0xFF333333), fontSize = 14.xfsp, textAlign = TextAlign.Center
            )
            Text(
                text = itme.createDate?:"",
                color = Color(0xFF999999),
                modifier = Modifier.padding(top = 8.xfdp),
                fontSize = 12.xfsp,
                textAlign = TextAlign.Center
            )

        }

//加减符号+num（+200，-200）
        val if_type = when(itme.changeType){
            1->"+"
            else->"-"
        }
       // A changeType of 1 gives "+", and every other value, null included, gives "-". For
       // example, changeType 2 with points 200 shows "-200".
       Text(text = if_type+""+itme.points, color = Color(0xFF333333), fontSize = 18.xfsp, textAlign = TextAlign.Center)
    }
}
