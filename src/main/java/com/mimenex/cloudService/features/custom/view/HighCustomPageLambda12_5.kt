/*
 * Pins a layout element 48 xfdp below the parent's top edge and 84 xfdp in from the parent's start
 * edge.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object HighCustomPageLambda12_5 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(parent.top, margin = 48.xfdp)
        start.linkTo(parent.start, margin = 84.xfdp)
    }
}
