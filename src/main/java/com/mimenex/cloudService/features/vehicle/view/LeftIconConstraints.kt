/*
 * Anchors an icon near the parent's top-left corner, 52.xfdp down and 12.xfdp in; nothing
 * constrains its end or bottom.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

class LeftIconConstraints : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(parent.top, margin = 52.xfdp)
        start.linkTo(parent.start, margin = 12.xfdp)
    }
}
