/*
 * Centres an element both ways in its parent by linking all four edges to the matching parent
 * edges with zero margin.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope

internal object HighCustomPageConstraint6_1 : (ConstrainScope) -> Unit by ({ scope: ConstrainScope ->
    with(scope) {
        top.linkTo(parent.top)
        end.linkTo(parent.end)
        start.linkTo(parent.start)
        bottom.linkTo(parent.bottom)
    }
})
