/*
 * Returns a LazyGridScope builder that emits one MineTabItem for each entry of
 * userinfoViewModel.bottomTabItemList, passing the entry's image, name, modifiers and list index.
 * Each tile's click reads islogin when the click happens, not when the grid is built, so a later
 * login takes effect on the next tap. A value of 0 opens the login route, and any other value
 * opens the entry's own tabRoute.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.UserInfoViewModel

//底部tab项布局构建
//用于生成底部线性横向tab项内容，userinfoViewModel为用户信息数据存储VM，mineViewModel为用于存储函数的VM，islogin为用于跳转页面的登录状态参数
//未登录（islogin为0）时跳转登录页，否则跳转tab项对应页面
fun BottomTabGridBuilder(
        userinfoViewModel: UserInfoViewModel,
        mineViewModel: MineViewModel,
        islogin: State<Int?>,
): LazyGridScope.() -> Unit = {
    itemsIndexed(userinfoViewModel.bottomTabItemList) { index, bottomTabItem ->
        key(bottomTabItem) {
            // Keying on the item object ties each tile's composition state to that entry, not to
            // its position in the list.
            MineTabItem(
                    imageid = bottomTabItem.res,
                    textname = bottomTabItem.tabName,
                    index = index,
                    tmodifier = bottomTabItem.resModifier,
                    smodifier = bottomTabItem.spaceModifier,
                    itemClick = {
                        if (islogin.value == 0) {
                            // Only exactly 0 counts as logged out, so a null login state falls to
                            // the else branch and opens the tab's page.
                            mineViewModel.navigateTo(DestMine.LoginNewPage.route)
                        } else {
                            mineViewModel.navigateTo(bottomTabItem.tabRoute)
                        }
                    }
            )
        }
    }
}
