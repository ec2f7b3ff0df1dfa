/*
 * Places an element after the value reference with a getXfdp(10) gap and links its other edges to
 * the parent. Because its start and end are both linked, the element is centered horizontally in
 * the space left between the value and the parent's end.
 */
package com.mimenex.home.view.service.maintenance.submit

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

internal class MaintenanceArgumentSelectableSectionValueConstraints(val value: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(value.end, getXfdp(10))
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
