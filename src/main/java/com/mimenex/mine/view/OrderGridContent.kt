/*
 * Adds one lazy-grid cell per entry of userinfoViewModel.orderitemList, each drawn by
 * MineorderItem with a click handler that picks a destination. The count shown on a cell comes
 * from the "loginType" value stored in MMKV, while the click decision reads the isLogin state, so
 * the two can disagree until both are updated. Both checks treat 0 as logged out; for isLogin,
 * null counts as logged in.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.runtime.key

import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.UserInfoViewModel

internal class OrderGridContent(
    private val userinfoViewModel: UserInfoViewModel,
    private val mineViewModel: MineViewModel,
    private val isLogin: State<Int?>
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        val orderitemList = userinfoViewModel.orderitemList
        lazyGridScope.items(
            count = orderitemList.size,
            span = null,
            key = null,
            contentType = {
                orderitemList[it]
                null
            },
            itemContent = { index ->
                val itemValue = orderitemList[index]
                // Keyed by the item so its composition moves with it
                key(itemValue) {
                    // A missing stored value falls back to 0, which hides the count by passing 0
                    // instead of numtext.
                    val isLoginStatus = MMKVUtils.getInt("loginType") ?: 0
                    MineorderItem(
                        if (isLoginStatus != 0) itemValue.numtext else 0,
                        itemValue.nametext,
                        itemValue.omodifier,
                        itemValue.imageid,
                        index,
                        { indexs ->
                            val isLogin = isLogin.value
                            // Only an exact 0 sends the user to the login page; null or any other
                            // value runs the index-based routing below.
                            if (isLogin == null || isLogin != 0) {
                                // Indexes 0, 1, 2 and 4 open the order page with type 2, 3, 4 and
                                // 7. Index 3 opens the web view on the order evaluation URL. Any
                                // other index does nothing.
                                when (indexs) {
                                    0 -> mineViewModel.navigateTo(
                                        DestMine.MyOrderPage.route + "?type=2"
                                    )

                                    1 -> mineViewModel.navigateTo(
                                        DestMine.MyOrderPage.route + "?type=3"
                                    )

                                    2 -> mineViewModel.navigateTo(
                                        DestMine.MyOrderPage.route + "?type=4"
                                    )

                                    // Unlike the other branches, this route is a literal web-view
                                    // pattern with the URL appended as a query parameter, not a
                                    // DestMine route.
                                    3 -> mineViewModel.navigateTo(
                                        "shopping_webView_page/{url}" +
                                                "?url=${WebViewConnect.H5_ORDER_EVALUATE}"
                                    )

                                    4 -> mineViewModel.navigateTo(
                                        DestMine.MyOrderPage.route + "?type=7"
                                    )
                                }
                            } else {
                                mineViewModel.navigateTo(DestMine.LoginNewPage.route)
                            }
                        }
                    )
                }
            }
        )
    }
}
