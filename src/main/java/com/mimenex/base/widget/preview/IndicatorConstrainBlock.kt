/*
 * Constraint block pinning a reference 10dp above the parent's bottom edge; linking both start and
 * end centers it horizontally.
 */
package com.mimenex.base.widget.preview

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal val IndicatorConstrainBlock =
    { constrainScope: ConstrainScope ->
        constrainScope.bottom.linkTo(constrainScope.parent.bottom, margin = 10.dp)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
