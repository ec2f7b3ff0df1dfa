/*
 * Lists the destinations the splash screen can route to after startup.
 */
package com.mimenex.app.iat.view.splash

enum class SplashNavigatePageEnum {
    LOGIN_PAGE,
    MAIN_PAGE
}
