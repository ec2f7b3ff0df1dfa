/*
 * Attaches the given measurer as designInfoProvider in these semantics, exposing the layout's
 * design information to tooling queries.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

fun SemanticsPropertyReceiver.OilRankScoreSemantics(measurer: Measurer) {
    designInfoProvider = measurer
}
