/*
 * Places an item's value 34 xfdp below its parent's top, under the label at 13, with the same 15
 * xfdp start inset.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope

import com.mimenex.base.ex.xfdp

internal object ItemValueConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, 34.xfdp)
        scope.start.linkTo(scope.parent.start, 15.xfdp)
    }
}
