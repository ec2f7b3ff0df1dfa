/*
 * Anchors an element 16 xfdp below the parent's top and 16 xfdp from its start, as a stateless
 * singleton.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object HighCustomPageLambda14_1 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(parent.top, margin = 16.xfdp)
        start.linkTo(parent.start, margin = 16.xfdp)
    }
}
