/*
 * Route strings for the splash, login and tab screens, registered as destinations in
 * commonNavGraph.
 */
package com.mimenex.app.iat.navigation

sealed class DestCommon(val route: String) {

    /**
     * 欢迎页
     */
    data object SplashPage : DestCommon("splash_page")

    /**
     * 登录页
     */
    data object LoginPage : DestCommon("login_page")

    /**
     * 首页，含有bottomBar
     */
    data object TabPage : DestCommon("tab_page")

}
