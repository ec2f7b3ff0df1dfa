/*
 * Runs the settle-in submission in the given coroutine scope and shows snackbar messages when it
 * cannot go ahead.
 */
package com.mimenex.mine.view

import androidx.compose.material3.SnackbarHostState

import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitSettleInAction(
    private val scope: CoroutineScope,
    private val merchantsSettleInViewModel: MerchantsSettleInViewModel,
    private val snackBarState: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // This is checked first, so nothing is submitted until the user has accepted the
            // merchant settle-in agreement.
            if (!merchantsSettleInViewModel.isDoYouAgree.value) {
                snackBarState.showSnackbar("请先阅读并同意《商家入驻协议》")
                return@launch
            }
            // A false result shows the view model's submitMsg, and success shows nothing.
            if (!merchantsSettleInViewModel.submit()) {
                snackBarState.showSnackbar(merchantsSettleInViewModel.submitMsg)
            }
        }
    }

}
