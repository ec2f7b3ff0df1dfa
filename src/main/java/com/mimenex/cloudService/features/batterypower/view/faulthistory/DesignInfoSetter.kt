/*
 * Semantics block that sets the given ConstraintLayout Measurer as the node's designInfoProvider,
 * usable wherever a SemanticsPropertyReceiver lambda is expected.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoSetter(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
