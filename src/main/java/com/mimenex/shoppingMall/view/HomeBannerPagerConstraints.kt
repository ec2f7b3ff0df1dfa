/*
 * Constraint block that pins an element's bottom to the pager's bottom and stretches it between
 * the parent's start and end edges.
 */
package com.mimenex.shoppingMall.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Pager 约束：贴 Pager 底部，左右对齐父容器。
 */
internal class HomeBannerPagerConstraints(
    private val pagerRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(pagerRef.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
