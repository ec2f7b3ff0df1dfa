/*
 * Adapter that runs the wrapped click callback each time it is invoked.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

internal class SaveMsgBottomBtnClickAction(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
