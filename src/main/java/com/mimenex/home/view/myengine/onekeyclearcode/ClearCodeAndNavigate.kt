/*
 * Clears codes for one engine: success starts the view model's countdown; failure waits 500 ms,
 * then navigates to the result page with clearResult=0.
 */
package com.mimenex.home.view.myengine.onekeyclearcode

import com.mimenex.home.navigation.DestHome
import kotlinx.coroutines.delay

suspend fun clearCodeAndNavigate(
    viewModel: OneKeyClearCodeViewModel,
    engineNo: String
) {
    val success = viewModel.oneKeyClearCode(engineNo)
    if (success) {
        viewModel.startCountDownTask()
    } else {
        delay(500)
        viewModel.navigateTo("${DestHome.OneKeyClearCodeResultPage.route}/$engineNo?clearResult=0")
    }
}
