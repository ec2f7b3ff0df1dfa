/*
 * Shows a bottom tab bar and the page for the selected tab, with both driven by one TabViewModel.
 * Each bar item is built from an entry in pageItems, and clicking it stores that entry's index in
 * currentPageIndex. The content area then picks a page by the same index, so the order of
 * pageItems must match the order of the when branches below.
 */
package com.mimenex.app.iat.view.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.LogUtils
import com.mimenex.antiCounterfeitingCode.view.AntiCounterfeitingCodePage
import com.mimenex.app.iat.R
import com.mimenex.app.iat.navigation.Nav
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.cloudService.features.home.view.CloudServicePage
import com.mimenex.home.view.HomePage
import com.mimenex.mine.view.MinePage
import com.mimenex.shoppingMall.view.ShoppingMallPage

@Composable
fun TabPage(navController: NavHostController) {
    val tabVM = hiltViewModel<TabViewModel>()
    // This runs on every recomposition. The remember key keeps the same NavActions instance across
    // recompositions until a different navController is passed.
    tabVM.setupNavActions(remember(navController) { NavActions(navController) })

    // The zero contentWindowInsets stop Scaffold from adding system bar insets to the content
    // padding. The padding given to the content then comes from the bottom bar alone.
    Scaffold(bottomBar = {
        NavigationBar(containerColor = Color.White) {
            // Each item's selected state is true only for the item whose position matches
            // currentPageIndex. Its icon comes from the entry's id and its label from the entry's
            // resourceId.
            tabVM.pageItems.forEachIndexed { index, it ->
                NavigationBarItem(
                    selected = tabVM.currentPageIndex == index,
                    onClick = { tabVM.currentPageIndex = index },
                    icon = {
                        Icon(
                            painter = painterResource(id = it.id),
                            contentDescription = null,
                            modifier = Modifier.size(18.xfdp)
                        )
                    },
                    modifier = Modifier.background(Color.White),
                    label = {
                        Text(
                            text = stringResource(id = it.resourceId),
                            fontSize = 10.xfsp,
                            softWrap = false,
                            maxLines = 1
                        )
                    },
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = colorResource(R.color.mainColorNew),
                        selectedTextColor = colorResource(R.color.mainColorNew),
                        indicatorColor = Color.Transparent,
                        unselectedIconColor = Color.Black,
                        unselectedTextColor = Color.Black
                    )
                )
            }
        }
    }, contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)) { padding ->
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(padding)) {
            // The index is matched by position: 0 through 4 map to home, cloud service, shopping
            // mall, anti-counterfeiting code and mine, in that order. For example, if pageItems
            // had only four entries, MinePage could never be selected. Any index outside 0 to 4
            // logs an error and leaves the content area empty.
            when (tabVM.currentPageIndex) {
                0 -> HomePage(navController)
                1 -> CloudServicePage(navController)
                2 -> ShoppingMallPage(navController)
                3 -> AntiCounterfeitingCodePage(navController)
                4 -> MinePage(navController)
                else -> LogUtils.e("A bug has occurred: tabPageIndex: ${tabVM.currentPageIndex}")
            }
        }
    }
}
