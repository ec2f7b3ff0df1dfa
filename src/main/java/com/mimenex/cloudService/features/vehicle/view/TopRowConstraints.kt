/*
 * Places a row 51.xfdp below the parent top, centered horizontally between start and end with no
 * side margins.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

class TopRowConstraints : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(parent.top, margin = 51.xfdp)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
