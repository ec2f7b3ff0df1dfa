/*
 * Pins an icon to the parent's end, top and bottom; linking both top and bottom centers it
 * vertically between the two margins.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

class EndIconConstraints : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(parent.top, margin = 16.xfdp)
        end.linkTo(parent.end, margin = 24.xfdp)
        bottom.linkTo(parent.bottom, margin = 14.xfdp)
    }
}
