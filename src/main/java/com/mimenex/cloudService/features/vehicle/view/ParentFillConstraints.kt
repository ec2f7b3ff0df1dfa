/*
 * Shared constrain block that pins an element to the parent's top and stretches its horizontal
 * constraints between the parent's start and end, with no margins.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 父容器填充约束
 */
internal object ParentFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
