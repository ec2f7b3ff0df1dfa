/*
 * Hides the write-off view by clearing the view model's isWriteOff flag.
 */
package com.mimenex.mine.view.order

class HideWriteOffAction(private val orderViewMode: MyOrderViewMode) : () -> Unit {
    override fun invoke() {
        orderViewMode.isWriteOff.value = false
    }
}
