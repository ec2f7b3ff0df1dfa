/*
 * Places an element after the title reference, with a getXfdp(10) margin on each side, and centers
 * it vertically.
 */
package com.mimenex.home.view.service.maintenance.submit

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.getXfdp

internal class InStoreReadonlyArgumentTitleConstraints(val title: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // The width follows the start and end links, so the element fills the gap from the
            // title's end to the parent's end instead of sizing to its content.
            width = Dimension.fillToConstraints
            start.linkTo(title.end, getXfdp(10))
            end.linkTo(parent.end, getXfdp(10))
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
