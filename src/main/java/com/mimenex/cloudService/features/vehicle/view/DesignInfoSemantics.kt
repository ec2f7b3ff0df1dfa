/*
 * Semantics block that sets designInfoProvider to the given Measurer, which exposes this
 * ConstraintLayout's measurement data through the semantics tree.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoSemantics(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
