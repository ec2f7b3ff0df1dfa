/*
 * Semantics block that hands a ConstraintLayout Measurer to the designInfoProvider semantics
 * property, so layout tooling can query constraint information through the node's semantics.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class OilRankDesignInfoProvider(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
