/*
 * Constraint block that pins an element to the parent's start and top, with its bottom bounded by
 * the horizontal anchor passed as fromTop.
 */
package com.mimenex.home.view.service.maintenance.submit

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

private class ImageConstraints(private val fromTop: ConstraintLayoutBaseScope.HorizontalAnchor) :
    (ConstrainScope) -> Unit {
    override fun invoke(const: ConstrainScope) {
        const.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(fromTop)
        }
    }
}
