/*
 * Shows one tab of promotion activities as a vertically scrolling list, fed page by page from a
 * view model kept separately for each tab, and opens a tapped activity in the in-app web view.
 * When dataInit becomes false, the page resets to 1, the list is cleared and the first page is
 * fetched. Scrolling to the bottom increments the page and fetches again. Type 1 uses the mall
 * list and the activity-index URL; any other type uses the activity list and picks an H5 game path
 * from actType. Navigation goes through ShoppingMallViewModel, which receives its NavActions on
 * every recomposition.
 */
package com.mimenex.shoppingMall.view

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.SalesPromotionViewMode
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

@Composable
fun InteractionActivitiesListPage(
    type: Int,
    modifier: Modifier,
    navController: NavHostController
) {
    // One view model (and list) per tab: both tabs sit in the same back-stack entry.
    val viewModel: SalesPromotionViewMode = hiltViewModel(key = "interaction_activities_$type")
    val shopMallViewModel: ShoppingMallViewModel = hiltViewModel()
    // Keyed on navController so NavActions is rebuilt only when the controller instance changes.
    val navActions = remember(navController) {
        NavActions(navController)
    }
    // Runs on every recomposition, so navigateTo in the click handler always has NavActions set.
    shopMallViewModel.setupNavActions(navActions)

    val scrollState = rememberScrollState()

    val dataInit = viewModel.dataInit.observeAsState()
    CustomLoading(visibility = viewModel.isLoading, text = "查询中...")

    // Reruns whenever dataInit changes; only false triggers a reset, while null or true does
    // nothing.
    LaunchedEffect(dataInit.value) {
        if (dataInit.value == false) {
            viewModel.salesPromotionPage.value = 1
            viewModel.salesPromotionList.clear()
            if (type == 1) {
                viewModel.getpageListForMall()
            } else {
                viewModel.getPageListActivity()
            }
        }
    }
    // load the next page once the list is scrolled to the bottom
    LaunchedEffect(scrollState.value, scrollState.maxValue) {
        // A maxValue of 0 means the content does not scroll or has not been measured, so no extra
        // page is requested before layout.
        if (scrollState.maxValue != 0 && scrollState.value >= scrollState.maxValue) {
            viewModel.salesPromotionPage.value++
            if (type == 1) {
                viewModel.getpageListForMall()
            } else {
                viewModel.getPageListActivity()
            }
        }
    }

    Column(
        modifier = modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (viewModel.salesPromotionList.isNotEmpty()) {
            viewModel.salesPromotionList.forEachIndexed { index, item ->
                key(item) {
                    InteractionActivities(item, index) {
                        Log.i("huodonzsj", Gson().toJson(item))
                        val route = DestShoppingMall.ShoppingWebView.route
                        var url: String
                        // The callback's value is used as an index back into salesPromotionList to
                        // read the tapped entry.
                        val actId = viewModel.salesPromotionList[it].actId
                        // With no logged-in user, the mobile parameter is sent empty.
                        val mbrMobile = AccountKeeper.getCurrentUser()?.mbrMobile ?: ""
                        if (type == 1){
                             // %26 is an encoded '&', so mobile stays inside the url argument
                             // instead of becoming a separate route parameter; for actId 7 the url
                             // ends in "7%26mobile=...".
                             shopMallViewModel.navigateTo("${route}?url=${WebViewConnect.H5_ACTIVITY_INDEX}${actId}%26mobile=${mbrMobile}")
                        }else{
                            url = WebViewConnect.BASE_H5_URL
                            // actType 1, 2, 3, 5 and 6 map to game pages; any other value, such as
                            // 4, returns from the click handler without navigating.
                            shopMallViewModel.navigateTo(
                                when (viewModel.salesPromotionList[it].actType) {
                                    1 -> route + "?url=${url}bigwheel?lotteryId=${actId}%26mobile=${mbrMobile}"
                                    2 -> route + "?url=${url}scratchCard?lotteryId=${actId}%26mobile=${mbrMobile}"
                                    3 -> route + "?url=${url}smashingGoldenEggs?lotteryId=${actId}%26mobile=${mbrMobile}"
                                    5 -> route + "?url=${url}blindBox?lotteryId=${actId}%26mobile=${mbrMobile}"
                                    6 -> route + "?url=${url}slotMachine?lotteryId=${actId}%26mobile=${mbrMobile}"
                                    else -> return@InteractionActivities
                                }
                            )
                        }
                    }
                }
            }
        } else {
            // Also shown while the first page is still loading, because the list is empty until
            // data arrives.
            ItemEmpty()
        }

    }
}
