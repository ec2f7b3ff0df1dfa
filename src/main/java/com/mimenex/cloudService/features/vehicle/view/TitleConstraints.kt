/*
 * Anchors a title near the parent's top-left corner, 14.xfdp down and 28.xfdp in; its end and
 * bottom stay unconstrained.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

class TitleConstraints : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(parent.top, margin = 14.xfdp)
        start.linkTo(parent.start, margin = 28.xfdp)
    }
}
