/*
 * Wraps a no-argument callback so that invoking this object just runs it.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

private class BottomBtnClickAction(
    private val click: () -> Unit
) : () -> Unit {
    override fun invoke() {
        click()
    }
}
