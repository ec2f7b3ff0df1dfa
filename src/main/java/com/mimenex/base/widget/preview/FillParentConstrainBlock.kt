/*
 * Constraint block that links all four edges of a reference to its parent, so Preview's banner
 * spans the whole modal area.
 */
package com.mimenex.base.widget.preview

import androidx.constraintlayout.compose.ConstrainScope

internal val FillParentConstrainBlock =
    { constrainScope: ConstrainScope ->
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
