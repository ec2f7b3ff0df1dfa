/*
 * Places an element 8.xfdp below the given engineCodeText reference and 28.xfdp in from the parent
 * start; the reference must come from the same ConstraintLayout.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

class EngineCodeTextConstraints(private val engineCodeText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(engineCodeText.bottom, margin = 8.xfdp)
        start.linkTo(parent.start, margin = 28.xfdp)
    }
}
