/*
 * Constrain block that puts an element directly after the end edge of the referenced element,
 * while its vertical position comes from the parent's top plus 16 units through getXfdp.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

/**
 * 日期值约束
 *
 * @property dateValue 日期值引用
 */
internal class DateValueConstraints(private val dateValue: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top, margin = 16.getXfdp())
            start.linkTo(dateValue.end)
        }
    }
}
