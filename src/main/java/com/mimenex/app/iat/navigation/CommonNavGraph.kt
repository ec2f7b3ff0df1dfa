/*
 * Registers the splash, login and tab screens on the navigation graph, each route drawing its page
 * with the shared controller so pages can navigate onward.
 */
package com.mimenex.app.iat.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.mimenex.app.iat.view.login.LoginPage
import com.mimenex.app.iat.view.main.TabPage
import com.mimenex.app.iat.view.splash.SplashPage
import com.mimenex.mine.navigation.DestMine

fun NavGraphBuilder.commonNavGraph(navController: NavHostController) {

    composable(route = DestCommon.LoginPage.route) {
        LoginPage(navController)
    }
    // The new-login route from the mine module opens this same login screen, so both routes show
    // one page.
    composable(route = DestMine.LoginNewPage.route) {
        LoginPage(navController)
    }

    composable(route = DestCommon.TabPage.route) {
        TabPage(navController)
    }

    composable(route = DestCommon.SplashPage.route) {
        SplashPage(navController)
    }



}
