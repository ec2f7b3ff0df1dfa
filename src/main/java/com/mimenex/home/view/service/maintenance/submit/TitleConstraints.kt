/*
 * Constraint block that places an element after the given title reference and stretches it across
 * the rest of the parent's width.
 */
package com.mimenex.home.view.service.maintenance.submit

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.xfdp

private class TitleConstraints(private val title: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(const: ConstrainScope) {
        const.apply {
            // fillToConstraints makes the width span between the two linked edges, minus the 10
            // xfdp margin on each side.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
            start.linkTo(title.end, margin = 10.xfdp)
            end.linkTo(parent.end, margin = 10.xfdp)
            top.linkTo(parent.top)
            // Top and bottom both linked to the parent with wrapContent height centre it
            // vertically.
            bottom.linkTo(parent.bottom)
        }
    }
}
