/*
 * Constraint block that aligns an element's top with monthSelectText's top and ends it 29 units
 * from the parent's end edge.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

/**
 *  月份搜索按钮 锚点
 */
internal class MonthSelectTextConstraint(private val monthSelectText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // Sharing the text's top edge keeps both elements on one row.
        constrainScope.top.linkTo(monthSelectText.top)
        constrainScope.end.linkTo(constrainScope.parent.end, margin = 29.xfdp)
    }
}
