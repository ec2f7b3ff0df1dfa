package com.mimenex.app.iat.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.mimenex.antiCounterfeitingCode.navigation.antiCounterfeitingCodeNavGraph
import com.mimenex.app.iat.MainViewModel
import com.mimenex.cloudService.navigation.cloudServiceNavGraph
import com.mimenex.home.navigation.homeNavGraph
import com.mimenex.mine.navigation.mineNavGraph
import com.mimenex.shoppingMall.navigation.shoppingMallNavGraph
import com.mimenex.base.viewmodel.NavActions

/** An empty start page that opens the deep link's route and leaves the back stack. */
private const val DEEP_LINK = "deep_link"

/**
 * The app's one NavHost: opens the deep-link route when MainActivity got one, else starts at the
 * splash page, and hands its NavActions to MainViewModel so the activity can navigate too.
 */
@Composable
fun NavGraph(route: String?, viewModel: MainViewModel) {
    val navController = rememberNavController()
    viewModel.setupNavActions(remember(navController) { NavActions(navController) })
    NavHost(navController = navController, startDestination = if (route == null) DestCommon.SplashPage.route else DEEP_LINK) {
        // the deep link's route (arguments in its path or query) is matched against the routes below
        composable(DEEP_LINK) {
            LaunchedEffect(route) { navController.navigate(route!!) { popUpTo(DEEP_LINK) { inclusive = true } } }
        }
        commonNavGraph(navController)
        homeNavGraph(navController)
        mineNavGraph(navController)
        shoppingMallNavGraph(navController)
        antiCounterfeitingCodeNavGraph(navController)
        cloudServiceNavGraph(navController)
    }
}
