/*
 * Runs the order operation chosen by the view model's deleteType in a coroutine, then closes the
 * confirmation dialog.
 */
package com.mimenex.mine.view.order

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConfirmOrderOperationAction(private val scope: CoroutineScope, private val orderViewMode: MyOrderViewMode) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Values 1 to 4 select delete, sign, cease and delay. Any other value runs nothing and
            // leaves the dialog open. Each branch hides the dialog only after its call returns, so
            // if the call throws, the dialog stays shown.
            when (orderViewMode.deleteType) {
                1 -> {
                    orderViewMode.deleteOrder()
                    orderViewMode.isShowDeterDialog.value = false
                }

                2 -> {
                    orderViewMode.signGoods()
                    orderViewMode.isShowDeterDialog.value = false
                }

                3 -> {
                    orderViewMode.ceasedOrder()
                    orderViewMode.isShowDeterDialog.value = false
                }

                4 -> {
                    orderViewMode.delayGoods()
                    orderViewMode.isShowDeterDialog.value = false
                }
            }
        }
    }
}
