/*
 * Places an element 8.xfdp below engineCodeText. Horizontally it sits 20.xfdp from the parent's
 * start, whatever engineCodeText's own horizontal position.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class HighCustomPageConstraint3_1(private val engineCodeText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit by ({ scope: ConstrainScope ->
    with(scope) {
        top.linkTo(engineCodeText.bottom, 8.xfdp)
        start.linkTo(parent.start, 20.xfdp)
    }
})
