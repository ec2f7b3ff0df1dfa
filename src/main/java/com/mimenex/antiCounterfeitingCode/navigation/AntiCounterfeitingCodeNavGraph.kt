/*
 * Registers the anti-counterfeiting module's four screens on a NavGraphBuilder. Each composable
 * reads its string arguments from the back-stack entry's bundle and passes the shared
 * NavHostController on to its page. When an argument is missing, the page gets a fallback: empty
 * text, "0" for type and securityCode, and 0 for isInsurance.
 */
package com.mimenex.antiCounterfeitingCode.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.mimenex.antiCounterfeitingCode.view.AntiCounterfeitingCodeInformationPage
import com.mimenex.antiCounterfeitingCode.view.AntiCounterfeitingCodePage
import com.mimenex.antiCounterfeitingCode.view.MyRedEnvelope
import com.mimenex.antiCounterfeitingCode.view.RedEnvelopeInformationPage

/**
 * 防伪码模块导航
 */
fun NavGraphBuilder.antiCounterfeitingCodeNavGraph(
    navController: NavHostController
) {
    // This route declares no arguments, so the page receives only the controller.
    composable(route = DestAntiCounterfeitingCode.AntiCounterfeitingCodePage.route) {
        AntiCounterfeitingCodePage(navController)
    }
    // isInsurance arrives as text: the query entry leaves its placeholder unfilled.
    composable(
        route = DestAntiCounterfeitingCode.MyRedEnvelope.route,
        arguments = listOf(
            navArgument("amount") { type = NavType.StringType },
            navArgument("isInsurance") { type = NavType.StringType },
            navArgument("oneAmountTips") { type = NavType.StringType },
            navArgument("redPacket") { type = NavType.StringType },
        )
    ) {
        // amount, oneAmountTips and redPacket fall back to "" when the bundle lacks them.
        // isInsurance "1" gives 1, while a missing or non-numeric value such as "{isInsurance}"
        // gives 0.
        MyRedEnvelope(
            navController = navController,
            amount = it.arguments?.getString("amount") ?: "",
            isInsurance = it.arguments?.getString("isInsurance")?.toIntOrNull() ?: 0,
            oneAmountTips = it.arguments?.getString("oneAmountTips") ?: "",
            redPacket = it.arguments?.getString("redPacket") ?: "",
        )
    }
    composable(
        route = DestAntiCounterfeitingCode.RedEnvelopeInformationPage.route,
        arguments = listOf(
            navArgument("type") { type = NavType.StringType },
            navArgument("isInsurance") { type = NavType.StringType },
            navArgument("redPacket") { type = NavType.StringType },
        )
    ) {
        // type falls back to "0" rather than "", unlike the other text arguments of these routes.
        RedEnvelopeInformationPage(
            navController = navController,
            type = it.arguments?.getString("type") ?: "0",
            isInsurance = it.arguments?.getString("isInsurance")?.toIntOrNull() ?: 0,
            redPacket = it.arguments?.getString("redPacket") ?: "",
        )
    }
    // securityCode is an optional query argument added to the base route, so the page matches with
    // or without it; nullable = true lets it be absent.
    composable(
        route = DestAntiCounterfeitingCode.AntiCounterfeitingCodeInformationPage.route + "?securityCode={securityCode}",
        arguments = listOf(navArgument("securityCode") { type = NavType.StringType; nullable = true })
    ) {
        // An absent securityCode reaches the page as "0".
        AntiCounterfeitingCodeInformationPage(
            navController = navController,
            securityCode = it.arguments?.getString("securityCode") ?: "0",
        )
    }
}
