/*
 * A semantics block that sets the given Measurer as the designInfoProvider of the node it is
 * applied to, so that node exposes the measurer's design information.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class OilRankDurationSemantics(
    private val measurer: Measurer,
): Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(
        semantics: SemanticsPropertyReceiver
    ) {
        semantics.designInfoProvider = measurer
    }
}
