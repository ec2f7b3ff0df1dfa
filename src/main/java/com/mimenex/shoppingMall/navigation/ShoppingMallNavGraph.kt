/*
 * Registers the shopping-mall screens on a NavGraphBuilder, mapping each destination route to its
 * composable and passing the shared NavHostController. Most routes take no arguments; the search
 * route reads cityId and searchFor from the entry's arguments, and both web-view routes add an
 * optional url query argument whose absence becomes an empty string.
 */
package com.mimenex.shoppingMall.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.mimenex.shoppingMall.view.CardRollCenterPage
import com.mimenex.shoppingMall.view.InteractionActivitiesPage
import com.mimenex.shoppingMall.view.LiveBroadcastPage
import com.mimenex.shoppingMall.view.SalesPromotionPage
import com.mimenex.shoppingMall.view.SearchHistoryPage
import com.mimenex.shoppingMall.view.ShoppingMallPage
import com.mimenex.shoppingMall.view.ShoppingScreenThroughWebView
import com.mimenex.shoppingMall.view.ShoppingWebView
import com.mimenex.shoppingMall.view.report.CounterfeitGoodsReportAddPage
import com.mimenex.shoppingMall.view.report.CounterfeitGoodsReportPage

/**
 * 商城模块导航
 */
fun NavGraphBuilder.shoppingMallNavGraph(
    navController: NavHostController
) {
    composable(route = DestShoppingMall.ShoppingMallPage.route) {
        ShoppingMallPage(navController)
    }
    composable(route = DestShoppingMall.InteractionActivitiesPage.route) {
        InteractionActivitiesPage(navController)
    }
    composable(route = DestShoppingMall.CardRollCenterPage.route) {
        CardRollCenterPage(navController)
    }
    composable(route = DestShoppingMall.LiveBroadcastPage.route) {
        LiveBroadcastPage(navController)
    }
    // Both arguments are read as strings; a missing cityId falls back to "0" and a missing
    // searchFor to "".
    composable(
        route = DestShoppingMall.SearchHistoryPage.route,
        arguments = listOf(
            navArgument("cityId") { type = NavType.StringType },
            navArgument("searchFor") { type = NavType.StringType },
        )
    ) {
        SearchHistoryPage(
            navController,
            it.arguments?.getString("cityId") ?: "0",
            it.arguments?.getString("searchFor") ?: ""
        )
    }
    composable(route = DestShoppingMall.SalesPromotionPage.route) {
        SalesPromotionPage(navController)
    }
    composable(route = DestShoppingMall.CounterfeitGoodsReportPage.route) {
        CounterfeitGoodsReportPage(navController)
    }
    composable(route = DestShoppingMall.CounterfeitGoodsReportAddPage.route) {
        CounterfeitGoodsReportAddPage(navController)
    }
    // The "?url={url}" suffix makes url an optional query argument, and nullable lets the route
    // open without it. A url holding & or ? has to arrive encoded, since navigation parses it as a
    // query value.
    composable(
        route = DestShoppingMall.ShoppingWebView.route + "?url={url}",
        arguments = listOf(navArgument("url") { type = NavType.StringType; nullable = true })
    ) {
        ShoppingWebView(navController, it.arguments?.getString("url") ?: "")
    }
    // Same optional url argument as the web view above, passed on as "" when absent.
    composable(
        route = DestShoppingMall.ShoppingScreenThroughWebView.route + "?url={url}",
        arguments = listOf(navArgument("url") { type = NavType.StringType; nullable = true })
    ) {
        ShoppingScreenThroughWebView(navController, it.arguments?.getString("url") ?: "")
    }
}
