/*
 * Builds the interaction activities screen: a scaffold with a white toolbar whose back button
 * calls navigateUp on ShoppingMallViewModel, wrapping a tab row and a horizontal pager that share
 * one PagerState. The tabs come from the ShoppingActivityModule entries. Tapping a tab animates
 * the pager, and swiping is disabled, so tabs are the only way to change page. The GAME and
 * ACTIVITY pages each set dataInit to false on their own keyed SalesPromotionViewMode and then
 * render InteractionActivitiesListPage with 1 or 2. InteractionActivities draws a single activity
 * card whose click only goes through while actState is 1.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.NonInteractionSource
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R as MineR
import com.mimenex.shoppingMall.R
import com.mimenex.shoppingMall.model.InteractionActivitiesMode
import com.mimenex.shoppingMall.model.ShoppingActivityModule
import com.mimenex.shoppingMall.viewmodel.SalesPromotionViewMode
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

//互动活动页面
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun InteractionActivitiesPage(navController: NavHostController){
    // This unkeyed instance is passed down as salesViewMode. It is a different instance from the
    // keyed ones that MessagePagerScreen looks up for each page.
    val salesPromotionViewMode=hiltViewModel<SalesPromotionViewMode>()
    val mineviewmode = hiltViewModel<ShoppingMallViewModel>()
    // The enum's declaration order fixes both the tab order and the pager indexes, and pageCount
    // reads pages.size, so there is one tab and one page per entry.
    val pages = ShoppingActivityModule.entries.toList()
    val pagerState = rememberPagerState(pageCount = { pages.size })
    // Keyed on navController, so a new NavActions is built only when the controller changes.
    val navActions = remember(navController) {
        NavActions(navController)
    }
    // Runs on every recomposition. Because navActions is remembered, repeated calls pass the same
    // instance until navController changes.
    mineviewmode.setupNavActions(navActions)
    val snackBarState = remember {
        SnackbarHostState()
    }

    // WindowInsets(left = 0) leaves every side at zero, so the scaffold adds no system-bar insets.
    // The content instead applies navigationBarsPadding itself and takes only the top of
    // innerPadding, which is the toolbar's height.
    Scaffold(
        topBar = {
            XFToolbar(
                title = "互动活动", showBack = true,
                onBackClick = {
                    mineviewmode.navigateUp()
                },
                backgroundColor = Color(0xFFFFFFFF),
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackBarState,
            )
        },
        contentWindowInsets = WindowInsets(
            left = 0.xfdp
        ),
        containerColor = Color.Transparent
    ) { innerPadding ->
        MessagePagerScreen(navController, pagerState, pages, modifier = Modifier
            .navigationBarsPadding()
            .padding(top = innerPadding.calculateTopPadding())
            .background(color = Color(0xFFFFFFFF)),salesPromotionViewMode)
    }
}
/**
 * Draws one activity card with a fixed 115-square image on the left and, on the right, a status
 * badge, title, plain-text description and start time. The card's index is handed back through
 * click.
 */
@Composable
fun InteractionActivities(item:InteractionActivitiesMode,index:Int,click:(index:Int)->Unit){
    Row(modifier = Modifier
        .padding(top = 10.xfdp, bottom = 10.xfdp)
        .background(color = Color(0xFFFFFFFF), shape = RoundedCornerShape(8.xfdp))
        .clip(RoundedCornerShape(8.xfdp))
        .padding(start = 12.xfdp, top = 16.xfdp, end = 12.xfdp, bottom = 16.xfdp)
        .debouncedClickable {
            // Taps on cards whose actState is anything but 1 are dropped, so click only ever
            // receives the indexes of activities that are in progress.
            if(item.actState==1){
                click.invoke(index)
            }
        },
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
        // FillBounds stretches the image to exactly 115 by 115 without keeping its aspect ratio.
        AsyncImage(model = item.frontImg1, contentDescription = null, modifier = Modifier
            .width(width = 115.xfdp)
            .height(height = 115.xfdp)
            ,
            contentScale = ContentScale.FillBounds)
        // The column has the same 115 height as the image, and SpaceBetween pushes the start-time
        // row down to the image's bottom edge.
        Column(modifier = Modifier
            .fillMaxWidth()
            .height(height = 115.xfdp)
            .padding(start = 10.xfdp)
            , verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start){
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
                val color:Color
                var Txt=""
                // Maps actState to the badge: -1 is grey "ended", 0 is red "not started", 1 is
                // amber "in progress". Any other value gives a grey badge with empty text.
                when (item.actState) {
                    -1 -> {
                        Txt="已结束"
                        color = Color(color = 0xFF999999)
                    }
                    0 -> {
                        color = Color(color = 0xFFE60012)
                        Txt="未开始"
                    }
                    1 -> {
                        color=  Color(color = 0xFFFFB700)
                        Txt="进行中"
                    }
                    else -> { // 可添加其他状态
                        Txt=""
                        color= Color(color = 0xFF999999)
                    }
                }
                Box(contentAlignment = Alignment.TopStart){
                    Box(modifier = Modifier
                        .width(width = 50.xfdp)
                        .height(height = 20.xfdp)
                        .background(color = color, shape = RoundedCornerShape(4.xfdp))
                        .clip(shape = RoundedCornerShape(4.xfdp)),
                        contentAlignment = Alignment.Center){
                        Text(text =Txt, color = Color(color = 0xFFFFFFFF), fontSize = 12.xfsp)
                    }
                }
                Text(text = item.actTitle.toString(), modifier = Modifier.padding(top = 5.xfdp), fontSize = 14.xfsp, color = Color(color = 0xFF333333))
                // actDesc is parsed as HTML and only its visible text is kept; for example "<p>Win
                // <b>prizes</b></p>" shows as "Win prizes". A null description becomes an empty
                // string and shows nothing.
                Text(text = Jsoup.parse(item.actDesc?:"").text(), modifier = Modifier.padding(top = 5.xfdp), fontSize = 12.xfsp, color = Color(color = 0xFF999999))
            }
            Row(verticalAlignment = Alignment.CenterVertically){

                Image(painter = painterResource(id = R.mipmap.sales_promotion_time), contentDescription = null,modifier = Modifier
                    .width(10.xfdp)
                    .height(10.xfdp),
                    contentScale = ContentScale.FillBounds)
                // startTime is shown exactly as its toString gives it, with no date formatting.
                Text(text =item.startTime.toString(), modifier = Modifier.padding(start = 5.xfdp), fontSize = 12.xfsp, color = Color(color = 0xFF999999))
            }

        }
    }

}
//信息菜单
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessagePagerScreen(
    navController: NavHostController,
    pagerState: androidx.compose.foundation.pager.PagerState,
    pages: List<ShoppingActivityModule>,
    modifier: Modifier = Modifier,
    salesViewMode:SalesPromotionViewMode
) {
    // 协程作用域（用于手动触发页面切换）
    val coroutineScope = androidx.compose.runtime.rememberCoroutineScope()

    // Stacks the tabs above the pager. The caller's modifier supplies the navigation bar padding,
    // the toolbar offset and the white background.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // selectedTabIndex follows pagerState.currentPage, so the highlight and the indicator move
        // whenever the page changes.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.height(45.xfdp), // 顶部 Tab 栏高度
            containerColor = Color.Transparent,
            contentColor = Color.Black,
            indicator = { tabPositions ->
                Box(
                    modifier = with(TabRowDefaults) {
                        // fillMaxWidth followed by tabIndicatorOffset sizes and places the box
                        // over the current tab. The 15 by 4 red-tinted image is then centred at
                        // that tab's bottom.
                        Modifier
                            .fillMaxWidth() // 可设置下划线长度（此处充满单个 Tab）
                            .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    }
                ) {
                    // 自定义底部横线
                    Image(
                        painter = painterResource(id = MineR.mipmap.ic_login_tab), // 横线资源
                        contentDescription = "Indicator",
                        modifier = Modifier
                            .align(Alignment.BottomCenter) // 对齐 Tab 底部
                            .width(15.xfdp) // 横线宽度（可自定义）
                            .height(4.xfdp),
                        colorFilter = ColorFilter.tint(Color(0xFFFB453F))
                    )
                }
            },
            divider = {}
        ) {
            // Each enum entry becomes a tab labelled by its tab property. A selected tab is red at
            // 16sp, and the others are black at 14sp.
            pages.forEachIndexed { index, s ->
                val selected = (pagerState.currentPage == index)
                Tab(
                    selected = selected,
                    onClick = {
                        coroutineScope.launch {
                            // animateScrollToPage suspends, so it runs in the remembered coroutine
                            // scope rather than directly in the click handler.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        // 根据 currentPage 动态设置文字颜色
                        Text(
                            text = s.tab,
                            color = if (selected)Color(color = 0xFFFB453F) else Color.Black, // 选中时高亮色，未选中时黑色
                            fontSize=if (selected)16.xfsp else 14.xfsp,
                        )
                    },
                    interactionSource = remember { NonInteractionSource }
                )
            }

        }
        // With userScrollEnabled false, swipes are ignored and pages change only through the tab
        // clicks above.
        HorizontalPager(
            state = pagerState,
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false,
        ) { page ->
            when (pages[page]) {
                ShoppingActivityModule.GAME->{
                    // The "interaction_activities_1" key gives this page its own
                    // SalesPromotionViewMode instance. Because the assignment sits in composable
                    // content, dataInit is set to false again every time this page recomposes.
                    hiltViewModel<SalesPromotionViewMode>(key = "interaction_activities_1").dataInit.value=false
                    // GAME passes 1 as the list type. The list gets the grey background and 15
                    // horizontal padding.
                    InteractionActivitiesListPage(1,Modifier
                        .fillMaxSize()
                        .background(color = Color(0xFFF8F8F8))
                        .padding(start = 15.xfdp, end = 15.xfdp),navController)

                }
                // Mirrors GAME with key "interaction_activities_2" and list type 2. Any other
                // entry falls to the else branch and renders an empty page.
                ShoppingActivityModule.ACTIVITY->{
                    hiltViewModel<SalesPromotionViewMode>(key = "interaction_activities_2").dataInit.value=false
                    InteractionActivitiesListPage(2,Modifier
                        .fillMaxSize()
                        .background(color = Color(0xFFF8F8F8))
                        .padding(start = 15.xfdp, end = 15.xfdp),navController)

                }
                else -> {}
            }
        }
    }
}
