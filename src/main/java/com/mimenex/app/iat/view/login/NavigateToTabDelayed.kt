/*
 * Waits 200 ms, then navigates the view model to the tab page route with true.
 */
package com.mimenex.app.iat.view.login

import com.mimenex.app.iat.navigation.DestCommon
import kotlinx.coroutines.delay

suspend fun navigateToTabDelayed(loginViewModel: LoginViewModel) {
    delay(200)
    loginViewModel.navigateTo(DestCommon.TabPage.route, true)
}
