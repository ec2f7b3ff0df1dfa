/*
 * Stateless constraint block linking an element's top and bottom to the parent's top and bottom.
 */
package com.mimenex.shoppingMall.view

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 横幅子项上下约束到父容器。
 */
internal object HomeBannerTopBottomConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
