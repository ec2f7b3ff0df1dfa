/*
 * Stateless click handler that does nothing, for buttons needing no action.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

internal object SaveMsgBottomBtnNoOp : () -> Unit {
    override fun invoke() {
    }
}
