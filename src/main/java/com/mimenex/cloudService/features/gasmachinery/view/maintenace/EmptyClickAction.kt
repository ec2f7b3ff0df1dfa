/*
 * Click handler that does nothing, for slots that need a callback.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

internal object EmptyClickAction : () -> Unit {
    override fun invoke() {
        // Do nothing.
    }
}
