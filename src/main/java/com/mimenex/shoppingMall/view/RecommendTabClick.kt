/*
 * Handles a recommended-tab tap. A login type of 0 sends the user to the login page. Otherwise,
 * the tapped tab's goodsType decides access, and type 3 is limited to enterprise members. A
 * permitted tap selects the tab, opens its goods in the web view and reports a click for the tab's
 * decId and eleId.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.AdvertisingViewModel
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RecommendTabClick(
    private val advertisingViewModel: AdvertisingViewModel,
    private val scope: CoroutineScope,
    private val unifyViewModel: ShoppingMallViewModel,
    private val snackBarState: SnackbarHostState,
    private val stationTextIndex: MutableIntState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // A stored login type of 0 counts as logged out, and only the login navigation happens on
        // this path.
        if (MMKVUtils.getInt("loginType") == 0) {
            unifyViewModel.navigateTo("login_new_page")
        } else {
            if (advertisingViewModel.recommendTab[index].goodsType == 3) {
                // 仅企业会员（mbrType == 2）可查看该类商品
                if (AccountKeeper.getCurrentUser()?.mbrType != 2) {
                    // The snackbar runs in the given scope because showSnackbar suspends. The
                    // return leaves the selected tab, navigation and click count untouched.
                    scope.launch {
                        snackBarState.showSnackbar("非企业会员无法查看该商品")
                    }
                    return
                }
            }
            stationTextIndex.intValue = index
            // The goods type is appended straight to the item address. %26 is an encoded
            // ampersand, so partTypeId stays inside the url value instead of becoming a separate
            // route argument.
            unifyViewModel.navigateTo(DestShoppingMall.ShoppingScreenThroughWebView.route + "?url=" + WebViewConnect.H5_PARTS_MALL_ITEM + advertisingViewModel.recommendTab[index].goodsType + "%26partTypeId=" + advertisingViewModel.recommendTab[index].dataId)
            advertisingViewModel.addClickCount(
                advertisingViewModel.recommendTab[index].decId,
                advertisingViewModel.recommendTab[index].eleId
            )

        }

    }
}
