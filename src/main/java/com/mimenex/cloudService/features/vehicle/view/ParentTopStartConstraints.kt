/*
 * Shared constrain block that places an element at the parent's top-start corner, inset 16 units
 * from the top and 20 units from the start through getXfdp.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.getXfdp

/**
 * 父容器顶部起始约束
 */
internal object ParentTopStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top, margin = 16.getXfdp())
            start.linkTo(parent.start, margin = 20.getXfdp())
        }
    }
}
