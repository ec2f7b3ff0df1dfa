/*
 * Constraint lambda that pins an element near the parent's top-start corner, 22.xfdp below the top
 * and 21.xfdp in from the start.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * 高端客制化页面的约束实现6部分2
 * 将元素放置在父布局的左上角
 */
internal object HighCustomPageConstraint6Part2 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Both edges link only to the parent, so the position does not depend on sibling elements.
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 22.xfdp)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 21.xfdp)
    }
}
