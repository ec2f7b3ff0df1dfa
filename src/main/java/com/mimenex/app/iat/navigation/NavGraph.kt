package com.mimenex.app.iat.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.mimenex.antiCounterfeitingCode.navigation.antiCounterfeitingCodeNavGraph
import com.mimenex.app.iat.MainViewModel
import com.mimenex.cloudService.navigation.cloudServiceNavGraph
import com.mimenex.home.navigation.homeNavGraph
import com.mimenex.mine.navigation.mineNavGraph
import com.mimenex.shoppingMall.navigation.shoppingMallNavGraph
import com.mimenex.base.viewmodel.NavActions

/**
 * The app's one NavHost: starts at the deep-link route when MainActivity got one, else at the
 * splash page, and hands its NavActions to MainViewModel so the activity can navigate too.
 */
@Composable
fun NavGraph(route: String?, viewModel: MainViewModel) {
    val navController = rememberNavController()
    viewModel.setupNavActions(remember(navController) { NavActions(navController) })
    NavHost(navController = navController, startDestination = route ?: DestCommon.SplashPage.route) {
        commonNavGraph(navController)
        homeNavGraph(navController)
        mineNavGraph(navController)
        shoppingMallNavGraph(navController)
        antiCounterfeitingCodeNavGraph(navController)
        cloudServiceNavGraph(navController)
    }
}
