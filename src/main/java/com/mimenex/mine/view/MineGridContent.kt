/*
 * Fills a lazy vertical grid with one tile per entry of the user info view model's item list,
 * showing each entry's count text and name. Tapping a tile sends a logged-out user to the login
 * page. Otherwise the Int handed back by the tile's click callback picks a route, which is passed
 * to the mine view model's navigateTo.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.State
import androidx.compose.runtime.key

import com.mimenex.base.utils.MMKVUtils
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.UserInfoViewModel

internal class MineGridContent(
    private val userinfoViewModel: UserInfoViewModel,
    private val mineViewModel: MineViewModel,
    private val isLogin: State<Int?>,
) : Function1<LazyGridScope, Unit> {
    override fun invoke(LazyVerticalGrid: LazyGridScope) {
        val mbritemList = userinfoViewModel.mbritemList
        LazyVerticalGrid.itemsIndexed(mbritemList) { index, mode ->
            key(mode) {
                    MineMbritem(
                        mode.let {
                            // Without a login type the counters are shown as zero
                            if ((MMKVUtils.getInt("loginType") ?: 0) == 0) {
                                "0"
                            } else {
                                it.numtext
                            }
                        }?: "",
                        mode.nametext,
                        index
                    ) {
                        // Only an exact 0 counts as logged out, so a null login state takes the
                        // else branch and navigates to the chosen page.
                        if (isLogin.value == 0) {
                            mineViewModel.navigateTo(DestMine.LoginNewPage.route)
                        } else {
                            // Values 0 to 3 map to balance, address management, points and
                            // coupons; any other value does nothing.
                            when (it) {
                                0 -> {
                                    mineViewModel.navigateTo(
                                        DestMine.MyBalancePage.route
                                    )
                                }

                                1 -> {
                                    // The address page is opened with the query parameter type=0
                                    // appended to its route.
                                    mineViewModel.navigateTo(
                                        DestMine.AddressManagePage.route + "?type=0"
                                    )
                                }

                                2 -> {
                                    mineViewModel.navigateTo(
                                        DestMine.MyPointsPage.route
                                    )
                                }

                                3 -> {
                                    mineViewModel.navigateTo(
                                        DestMine.MyCouponPage.route
                                    )
                                }

                            }
                        }

                    }
            }
        }
    }
}
