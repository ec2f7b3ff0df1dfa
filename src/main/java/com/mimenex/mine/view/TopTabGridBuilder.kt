/*
 * Returns a LazyGridScope builder that emits one MineTabItem for each entry of
 * userinfoViewModel.topTabItemList, keyed by the entry. Unlike the bottom grid, a tile's
 * destination is not read from its entry but chosen by the Int that MineTabItem passes to
 * itemClick, matched against cases 0 to 5. Every case first reads islogin at click time: 0 opens
 * the login route, and any other value opens that case's target. Cases 0 and 1 open the shopping
 * web-view route with an H5 address, and cases 2 to 5 open fixed DestMine pages. Any number
 * outside 0 to 5 matches no branch, so that click does nothing.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.UserInfoViewModel

//上中下布局中部tab项布局构建
//用于生成中部九宫格tab项内容，userinfoViewModel为用户信息数据存储VM，mineViewModel为用于存储函数的VM，islogin为用于跳转页面的登录状态参数
//未登录（islogin为0）时跳转登录页，否则按tab序号跳转对应页面
fun TopTabGridBuilder(
    userinfoViewModel: UserInfoViewModel,
    mineViewModel: MineViewModel,
    islogin: State<Int?>
): LazyGridScope.() -> Unit = {
    itemsIndexed(userinfoViewModel.topTabItemList) { index, tabItem ->
        // 以tab项作为key
        key(tabItem) {
            // The entry supplies only what is drawn; changing an entry's data does not change
            // where its tile navigates.
            MineTabItem(
                    imageid = tabItem.imageid,
                    textname = tabItem.textname,
                    index = index,
                    tmodifier = tabItem.tmodifier,
                    smodifier = tabItem.smodifier,
                    itemClick = {
                        when (it) {
                            // Case 0 opens the web view with the collect-records address.
                            0 -> {
                                // A null login state is not 0, so it counts as logged in and the
                                // target page opens.
                                if (islogin.value == 0) {
                                    mineViewModel.navigateTo(DestMine.LoginNewPage.route)
                                } else {
                                    // The route keeps the literal {url} segment of the route
                                    // pattern and passes the real address as the url query
                                    // argument, taken from a WebViewConnect constant.
                                    mineViewModel.navigateTo(
                                        "shopping_webView_page/{url}?url=${WebViewConnect.H5_COLLECT_RECORDS}"
                                    )
                                }
                            }

                            1 -> {
                                if (islogin.value == 0) {
                                    mineViewModel.navigateTo(DestMine.LoginNewPage.route)
                                } else {
                                    // This follows the same web-view route pattern as case 0, with
                                    // the browsing-history address instead.
                                    mineViewModel.navigateTo(
                                        "shopping_webView_page/{url}?url=${WebViewConnect.H5_BROWSING_HISTORY}"
                                    )
                                }
                            }

                            // From here on, cases open fixed DestMine routes rather than a web
                            // view.
                            2 -> {
                                if (islogin.value == 0) {
                                    mineViewModel.navigateTo(DestMine.LoginNewPage.route)
                                } else {
                                    mineViewModel.navigateTo(DestMine.InvitationRegisterPage.route)
                                }
                            }

                            3 -> {
                                if (islogin.value == 0) {
                                    mineViewModel.navigateTo(DestMine.LoginNewPage.route)
                                } else {
                                    mineViewModel.navigateTo(DestMine.PromotionRewardsPage.route)
                                }
                            }

                            4 -> {
                                if (islogin.value == 0) {
                                    mineViewModel.navigateTo(DestMine.LoginNewPage.route)
                                } else {
                                    mineViewModel.navigateTo(DestMine.InvoiceManagePage.route)
                                }
                            }

                            // Case 5 is the last handled number, so the grid can route at most six
                            // distinct tiles.
                            5 -> {
                                if (islogin.value == 0) {
                                    mineViewModel.navigateTo(DestMine.LoginNewPage.route)
                                } else {
                                    mineViewModel.navigateTo(DestMine.RedemptionCodePage.route)
                                }
                            }
                        }
                    }
            )
        }
    }
}
