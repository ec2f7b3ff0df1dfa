/*
 * Places an element 6.xfdp before driveScoreUnit's start and centers it vertically in the parent.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class OilRankEndToDriveScoreUnit(
    private val driveScoreUnit: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit { override fun invoke(c: ConstrainScope) {
        c.top.linkTo(c.parent.top)
        // Linking to driveScoreUnit instead of the parent keeps this gap constant when that unit's
        // width changes.
        c.end.linkTo(driveScoreUnit.start, 6.xfdp)
        c.bottom.linkTo(c.parent.bottom)
}}
