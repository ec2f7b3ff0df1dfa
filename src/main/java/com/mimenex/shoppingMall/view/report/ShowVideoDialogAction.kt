/*
 * Opens the video dialog by setting the shared Boolean state to true.
 */
package com.mimenex.shoppingMall.view.report

import androidx.compose.runtime.MutableState

class ShowVideoDialogAction(private val ismbrVideoDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        ismbrVideoDialog.value = true
    }
}
