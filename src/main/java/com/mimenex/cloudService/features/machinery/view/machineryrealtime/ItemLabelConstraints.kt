/*
 * Places an item's label 13 xfdp below its parent's top and 15 xfdp in from the parent's start.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope

import com.mimenex.base.ex.xfdp

internal object ItemLabelConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Sits 21 xfdp above the value row, which shares this start inset.
        scope.top.linkTo(scope.parent.top, 13.xfdp)
        scope.start.linkTo(scope.parent.start, 15.xfdp)
    }
}
