/*
 * Navigates the view model to the tab page route at once, passing true.
 */
package com.mimenex.app.iat.view.login

import com.mimenex.app.iat.navigation.DestCommon

suspend fun navigateToTabEffect(loginViewModel: LoginViewModel) {
    loginViewModel.navigateTo(DestCommon.TabPage.route, true)
}
