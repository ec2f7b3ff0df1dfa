/*
 * Links an element to the parent's start, end and bottom edges, which centers it horizontally at
 * the bottom of the parent.
 */
package com.mimenex.home.view.service.maintenance.submit

import androidx.constraintlayout.compose.ConstrainScope

internal object MaintenanceArgumentSelectableSectionEndConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
