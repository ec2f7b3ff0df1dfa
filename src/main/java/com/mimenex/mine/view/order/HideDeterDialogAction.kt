/*
 * Closes the confirmation dialog by clearing the view model's isShowDeterDialog flag.
 */
package com.mimenex.mine.view.order

class HideDeterDialogAction(private val orderViewMode: MyOrderViewMode) : () -> Unit {
    override fun invoke() {
        orderViewMode.isShowDeterDialog.value = false
    }
}
