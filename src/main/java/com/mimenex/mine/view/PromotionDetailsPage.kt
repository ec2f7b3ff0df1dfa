/*
 * Shows a screen of promotion reward records: a horizontally scrollable strip of three reward-type
 * tabs sits above a white card listing order number, time and amount. PromotionDetailsPage reads
 * and writes state held in PromotionRewardsViewMode, namely the tab list, selected tab index, page
 * counter, detail type and item list, and calls getPromotionRewardsDetail to load rows. On first
 * load, when dataInit is observed as false, it fills the tabs and fetches. Reaching the bottom of
 * the vertical scroll raises the page and fetches again. A tab click resets the page to 1, sets
 * the type, clears the items and fetches. PromotionTabItem draws one tab and reports its index
 * back through a callback.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.R
import com.mimenex.mine.model.PromoyionTabMode
import com.mimenex.mine.view.order.ItemsEmpty
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.PromotionRewardsViewMode

@Composable
fun PromotionDetailsPage(
    navController: NavHostController,
) {
    // This view model is used here only for navigation, through setupNavActions and navigateUp;
    // both view models come from hiltViewModel, scoped to the current navigation entry.
    val viewModel: MineViewModel = hiltViewModel()
    val rewardsViewModel: PromotionRewardsViewMode = hiltViewModel()
    // Keyed on navController, so recompositions reuse one NavActions instance and a new one is
    // built only when the controller changes.
    val navActions =
        remember(navController) {
            NavActions(navController)
        }
    // Runs on every recomposition but hands over the same remembered NavActions; the back button's
    // navigateUp relies on this having run.
    viewModel.setupNavActions(navActions)
    // 监听页面数据初始化
    val dataInit by rewardsViewModel.dataInit.observeAsState()
    // 页面弹窗信息
    val snackBarState = remember { SnackbarHostState() }
    // 滚动布局
    val scrollState = rememberScrollState()
    // 加载组件初始化
    CustomLoading(rewardsViewModel.isLoading, text = "加载中...")
    // Restarts whenever the position or the scroll extent changes, so loaded rows that lengthen
    // the content are seen too. Example: maxValue 800 and value 800 raise itempage from 1 to 2 and
    // fetch; once rows arrive, maxValue grows past value and nothing more loads until the bottom
    // is reached again.
    LaunchedEffect(key1 = scrollState.value, key2 = scrollState.maxValue) {
        // When content fits or is not yet measured, value and maxValue are both 0, so the bottom
        // test below would pass; returning here keeps a short list from paging.
        if (scrollState.maxValue == 0) return@LaunchedEffect
        // 滚动到底部
        if (scrollState.value >= scrollState.maxValue) {
            // Raised before the call, so any read of itempage inside the fetch sees the new page
            // number.
            rewardsViewModel.itempage.value += 1
            rewardsViewModel.getPromotionRewardsDetail()
        }
    }

    // Restarts when dataInit changes; null, before the LiveData emits, and true both do nothing,
    // so tabs are added and the first fetch made only when false is observed.
    LaunchedEffect(key1 = dataInit, block = {
        // 没有加载过数据
        if (dataInit == false) {
            // 推广奖励选项卡
            rewardsViewModel.mbrTabList.add(PromoyionTabMode(type = "BROKERAGE", name = "分佣奖励"))
            // List position is the tab index compared with promotionTabIndex, so this order fixes
            // which tab each index selects: BROKERAGE 0, FISSION 1, RECOMMEND 2.
            rewardsViewModel.mbrTabList.add(PromoyionTabMode(type = "FISSION", name = "裂变奖励"))
            rewardsViewModel.mbrTabList.add(PromoyionTabMode(type = "RECOMMEND", name = "推荐奖励"))
            // 获取推广奖励明细数据
            rewardsViewModel.getPromotionRewardsDetail()
        }
    })

    // The Box stacks its children, so the background image drawn first stays under the Scaffold,
    // whose container and toolbar are transparent.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFF2F2F2))) {
        // FillBounds stretches the image to full width and 40% of the height, ignoring its aspect
        // ratio.
        Image(painter = painterResource(id = R.mipmap.promotion_bg), contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.4f), contentScale = ContentScale.FillBounds)
        // WindowInsets with only left given leaves every side at zero, so the Scaffold adds no
        // system-bar padding of its own.
        Scaffold(
            topBar = {

                // 使用封装的Toolbar
                XFToolbar(
                    titleText = "推广奖励明细",
                    titleColor = Color.White,
                    backVisible = true,
                    onBackClick = {

                        viewModel.navigateUp()
                    },
                    rootBgColor = Color.Transparent,
                    backSrc = com.mimenex.base.R.drawable.xf_icon_back_white,
                    backColor = Color.White
                    )
            },
            snackbarHost = { SnackbarHost(snackBarState) },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(left = 0.xfdp)) { innerPadding ->
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(scrollState)) {
                // This content lies inside the parent Column bound to scrollState, so rows added
                // here change maxValue for the load-more effect.
                Column(
                    Modifier
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // The 60dp box lays the tab strip over a stretched background image.
                    Box(Modifier
                        .padding(start = 10.xfdp, end = 10.xfdp)
                        .fillMaxWidth()
                        .height(60.xfdp), contentAlignment = Alignment.Center) {
                        Image(painter = painterResource(id = R.mipmap.my_balance_bt01),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds)
                        // 可左右滑动的选项卡
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top) {
                            // The list index becomes the tab identity passed to PromotionTabItem,
                            // and key(item) ties each tab's composition to its PromoyionTabMode
                            // value.
                            rewardsViewModel.mbrTabList.forEachIndexed { index, item ->
                                key(item) {
                                    PromotionTabItem(tabTitle = item.name,
                                        index = index,
                                        selectedTextIndex = rewardsViewModel.promotionTabIndex.value) {
                                        // 选项卡发生改变
                                        rewardsViewModel.promotionTabIndex.value = it
                                        // 初始化页面筛选数据
                                        rewardsViewModel.itempage.value = 1 // 列表详情页
                                        // Resetting the index, page and type and clearing the
                                        // items before the call means no rows of the previous type
                                        // remain when the new fetch runs.
                                        rewardsViewModel.promotionDetailsType = item.type // 列表详情类型
                                        rewardsViewModel.promotionDetailsItem.clear() // 清空列表所有数据

                                        rewardsViewModel.getPromotionRewardsDetail()

                                    }
                                }
                            }
                        }
                    }
                    // A white card with 8dp rounded corners, clipped so its children cannot draw
                    // past the corners.
                    Column(
                        Modifier
                            .padding(start = 10.xfdp, end = 15.xfdp)
                            .fillMaxSize()
                            .background(Color(0xFFFFFFFF), RoundedCornerShape((8.xfdp)))
                            .clip(RoundedCornerShape(8.xfdp)),
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 10.xfdp, top = 15.xfdp, end = 10.xfdp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top) {
                            // The header weights split the row 1 : 1.5 : 1; with 350dp free, the
                            // columns get 100, 150 and 100dp.
                            Text(text = "单号",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                color = Color(0xFF333333),
                                fontSize = 15.xfsp,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1 // 最大行数设置为 1
                            )
                            Text(text = "时间",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1.5f),
                                color = Color(0xFF333333),
                                fontSize = 15.xfsp,
                                textAlign = TextAlign.Center,
                            )
                            Text(text = "金额",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                color = Color(0xFF333333),
                                fontSize = 15.xfsp,
                                textAlign = TextAlign.Center,
                            )
                        }
                        // A 1dp grey divider, inset 27dp on each side, parts the header from the
                        // rows.
                        Spacer(modifier = Modifier
                            .padding(start = 27.xfdp, top = 12.xfdp, end = 27.xfdp)
                            .fillMaxWidth()
                            .height(1.xfdp)
                            .background(Color(0xFFEEEEEE)))
                        Column(Modifier
                            .padding(top = 15.xfdp)
                            .fillMaxSize()) {
                            // Rows come straight from the view model's list, so a clear on tab
                            // change turns this into the empty branch until new data arrives.
                            if (rewardsViewModel.promotionDetailsItem.isNotEmpty()) {
                                rewardsViewModel.promotionDetailsItem.forEachIndexed { index, item ->
                                    key(item) {
                                        // Null order numbers and dates are shown as empty strings,
                                        // awardNum is shown through toString, and the click
                                        // handler is empty, so tapping a row does nothing.
                                        myBalanceList(item.orderNo ?: "",
                                            item.createDate ?: "",
                                            item.awardNum.toString(),
                                            index) {

                                        }
                                    }
                                }
                            } else {
                                // The spacer keeps some height under the empty view inside the
                                // card.
                                ItemsEmpty()
                                Spacer(modifier = Modifier.height(25.xfdp))
                            }
                        }
                    }
                }
            }
        }
    }
}


/**
 * Draws one tab title and, for the selected tab only, a short underline; taps report this tab's
 * index back to the caller.
 */
@Composable
fun PromotionTabItem(
    tabTitle : String,
    index : Int,
    selectedTextIndex : Int,
    click : (index : Int) -> Unit
) {
    Column(verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = tabTitle,
            modifier = Modifier
                .padding(start = 20.xfdp, end = 20.xfdp, bottom = 7.xfdp)
                .debouncedClickable {
                    // The click goes through debouncedClickable and passes back the index the tab
                    // was built with.
                    click(index)
                },
            color = Color(0xFFFFFFFF),
            fontSize = if (selectedTextIndex == index) 18.xfsp else 15.xfsp,
            fontWeight = if (selectedTextIndex == index) FontWeight.SemiBold else FontWeight.Normal
        )
        // Only the selected tab gets the 26 by 4dp bar, so its column is taller; the parent Row
        // aligns to the top, which keeps all titles on one line.
        if (selectedTextIndex == index) {
            Box(Modifier
                .width(26.xfdp)
                .height(4.xfdp)
                .background(Color(0xFFFFFFFF)))
        }
    }
}
