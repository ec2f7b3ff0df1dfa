/*
 * Constraint block that centers an element horizontally in the parent and sets it 51 xfdp below
 * the parent's top.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal class OilRankHeaderConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 51.xfdp)
        // Linking start and end both to the parent is what centers the element horizontally.
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
