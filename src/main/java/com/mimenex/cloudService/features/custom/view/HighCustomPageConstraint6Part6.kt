/*
 * Constraint lambda that anchors an element at the parent's top-end corner, 24.xfdp below the top
 * and 15.xfdp in from the end.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * 高端客制化页面的约束6部分6
 * 将元素放置在父布局的右上角
 */
internal object HighCustomPageConstraint6Part6 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 24.xfdp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 15.xfdp)
    }
}
