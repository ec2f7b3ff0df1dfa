/*
 * Builds a two-tab message screen: a toolbar with a back action sits over a tab row and a
 * horizontal pager, whose pages are the enum entries in declaration order. The composable
 * MineMessagePage gets the Hilt view model, gives it navigation actions and creates the pager
 * state. MessagePagerScreen reads that state to highlight the selected tab and to place a tinted
 * image indicator under it. Swiping is disabled, so tab taps change pages through animated
 * scrolling. Each page renders the service or notification content with the shared
 * NavHostController.
 */
package com.mimenex.mine.view.message

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.NonInteractionSource
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.view.message.notification.NotificationMessagePage
import com.mimenex.mine.view.message.service.ServiceMessagePage
import kotlinx.coroutines.launch

/**
 * Declaration order fixes both the tab order and the pager page order, and tab is the label shown
 * on each tab; the composable below shares this name but refers to the enum through
 * MineMessagePage.entries.
 */
enum class MineMessagePage(val tab: String) {
    //服务消息
    SERVICE("服务消息"),

    //商城消息
    NOTIFICATION("商城消息")

}

/**
 * 消息Page
 */
@Composable
fun MineMessagePage(
    navController: NavHostController,
) {
    val viewModel: MineMessageViewModel = hiltViewModel()
    // remember keyed on navController rebuilds NavActions only when the controller changes, but
    // setupNavActions itself runs again on every recomposition; the toolbar's navigateUp relies on
    // these actions.
    viewModel.setupNavActions(remember(navController) {
        NavActions(
            navController,
        )
    })
    val pages = MineMessagePage.entries.toList()
    // The page-count lambda returns pages.size, so there is one pager page per enum entry, two
    // here.
    val pagerState = rememberPagerState { pages.size }

    // Only the Scaffold's top padding is applied, so the content starts below the toolbar while
    // the other insets are not used.
    Scaffold(
        topBar = {
            XFToolbar(
                titleText = "消息",
                backVisible = true,
                rootBgColor = Color.White,
                onBackClick = {
                    viewModel.navigateUp()
                }
            )
        }
    ) { paddingValues ->
        MessagePagerScreen(
            navController,
            pagerState = pagerState,
            pages = pages,
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .background(Color(0xFFF4F5F7))
        )
    }
}

/**
 * 分页显示
 */
@Composable
fun MessagePagerScreen(
    navController: NavHostController,
    pagerState: PagerState,
    pages: List<MineMessagePage>,
    modifier: Modifier = Modifier,
) {
    // The scope lives as long as this composable and is needed because animateScrollToPage
    // suspends and cannot run directly in a click handler.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // selectedTabIndex follows pagerState.currentPage, so the highlighted tab changes whenever
        // the pager's current page changes.
        TabRow(
            modifier = Modifier.height(45.xfdp),
            selectedTabIndex = pagerState.currentPage,
            containerColor = Color.Transparent,
            contentColor = Color.Black,
            indicator = { tabPositions ->
                Box(
                    modifier = with(TabRowDefaults) {
                        // tabIndicatorOffset is a TabRowDefaults extension, hence the with block;
                        // indexing tabPositions by currentPage requires exactly one tab per pager
                        // page.
                        Modifier
                            .fillMaxWidth()
                            .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    }
                ) {
                    // This fixed 15 by 4 image, tinted the same red as the selected label,
                    // replaces the default indicator line at the bottom center of the current tab.
                    Image(
                        painter = painterResource(id = R.mipmap.ic_login_tab),
                        contentDescription = "Indicator",
                        modifier = Modifier
                            .align(alignment = Alignment.BottomCenter)
                            .width(15.xfdp)
                            .height(4.xfdp),
                        colorFilter = ColorFilter.tint(Color(0xFFFB453F))
                    )
                }
            },
            divider = {}
        ) {
            // The list index doubles as the pager page index, so tab 0 scrolls to page 0 and tab 1
            // to page 1.
            pages.forEachIndexed { index, page ->
                val isSelected = pagerState.currentPage == index
                // 不产生点击效果的交互源
                val nonInteractiveSource = remember {
                    NonInteractionSource
                }
                Tab(
                    selected = isSelected,
                    onClick = {
                        coroutineScope.launch {
                            // The call suspends until the animation ends, so it runs in the
                            // remembered scope rather than blocking the click.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        Text(
                            text = page.tab,
                            color = if (isSelected) Color(0xFFFB453F) else Color.Black,
                            fontSize = if (isSelected) 16.xfsp else 14.xfsp
                        )
                    },
                    interactionSource = nonInteractiveSource
                )
            }
        }
        // With userScrollEnabled false, swipes are ignored and pages change only through tab taps.
        HorizontalPager(
            state = pagerState,
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false,
        ) { page ->
            when (pages[page]) {
                // The branch matches on the enum value rather than the index, so reordering
                // entries keeps each page paired with its tab.
                MineMessagePage.SERVICE -> {
                    ServiceMessagePage(
                        navController,
                        modifier = Modifier.fillMaxSize()
                    )
                }
                MineMessagePage.NOTIFICATION -> {
                    NotificationMessagePage(
                        modifier = Modifier.fillMaxSize(),
                        navController = navController
                    )
                }

                else -> Unit
            }
        }
    }
}
