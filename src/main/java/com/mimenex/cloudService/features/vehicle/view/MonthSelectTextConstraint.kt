package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

/**
 *  月份搜索按钮 锚点
 */
internal class MonthSelectTextConstraint(private val monthSelectText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * Shares monthSelectText's top edge so both sit on one row, pinned 29 from the parent's end.
     */
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(monthSelectText.top)
        p1.end.linkTo(p1.parent.end, margin = 29.xfdp)
    }
}
