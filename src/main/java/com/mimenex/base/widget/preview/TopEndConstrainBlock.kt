/*
 * Constraint block pinning a reference to the parent's top-end corner with 10dp margins, used for
 * the close icon.
 */
package com.mimenex.base.widget.preview

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal val TopEndConstrainBlock =
    { constrainScope: ConstrainScope ->
        constrainScope.top.linkTo(constrainScope.parent.top, margin = 10.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, margin = 10.dp)
        Unit
    }
