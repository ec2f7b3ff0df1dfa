/*
 * Pins an element flush to the parent's bottom edge, with its end 11 xfdp in from the parent's end
 * edge.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object HighCustomPageLambda16_5 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end, margin = 11.xfdp)
    }
}
