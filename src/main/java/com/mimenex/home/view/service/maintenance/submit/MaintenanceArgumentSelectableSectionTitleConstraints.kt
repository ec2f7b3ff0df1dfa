/*
 * Fits an element between the title reference's end and the right reference's start, with a
 * getXfdp(10) margin on each side, and centers it vertically in the parent.
 */
package com.mimenex.home.view.service.maintenance.submit

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.getXfdp

internal class MaintenanceArgumentSelectableSectionTitleConstraints(
    private val title: ConstrainedLayoutReference,
    private val right: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // The width fills the gap between the two references, so a wider title or right
            // element leaves this one less room.
            width = Dimension.fillToConstraints
            start.linkTo(title.end, getXfdp(10))
            end.linkTo(right.start, getXfdp(10))
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
