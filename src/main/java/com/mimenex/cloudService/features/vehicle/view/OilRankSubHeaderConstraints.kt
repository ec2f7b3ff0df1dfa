/*
 * Constraint block that sets an element 52 xfdp below the parent's top and 12 xfdp from its start,
 * one xfdp lower than OilRankHeaderConstraints.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal class OilRankSubHeaderConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 52.xfdp)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 12.xfdp)
    }
}
