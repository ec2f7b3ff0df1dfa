/*
 * Constraint block that places an element 23 units below the back icon and ends it 3 units before
 * monthSelectBtn's start edge.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

/**
 * 月份搜索 标题 锚点
 */
internal class MonthSelectBtnConstraint(private val backIcon: ConstrainedLayoutReference, private val monthSelectBtn: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(backIcon.bottom, margin = 23.xfdp)
        // Start and end follow the layout direction, so in left-to-right layouts this element sits
        // to the button's left and moves with it.
        constrainScope.end.linkTo(monthSelectBtn.start, margin = 3.xfdp)
    }
}
