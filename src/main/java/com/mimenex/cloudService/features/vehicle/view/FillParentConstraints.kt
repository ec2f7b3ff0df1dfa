/*
 * Pins an element to the parent top, centered between start and end without margins; its bottom
 * stays unconstrained.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope

class FillParentConstraints : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
