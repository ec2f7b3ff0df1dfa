/*
 * Sizes an element entirely from its links. Across, it runs from 30.xfdp inside the parent's start
 * to the repairman reference's start. Down, it runs from 29.xfdp below the parent's top to 16.xfdp
 * above the faultCard reference.
 */
package com.mimenex.home.view.faultcode

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.xfdp

/**
 * 维修人员和故障卡片约束类
 */
private class RepairmanFaultCardConstraint(
    private val repairman: ConstrainedLayoutReference,
    private val faultCard: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(repairmanRef: ConstrainScope) {
        with(repairmanRef) {
            width = Dimension.fillToConstraints
            // The height is also fillToConstraints, so placing faultCard lower gives this element
            // more height instead of moving it.
            height = Dimension.fillToConstraints
            top.linkTo(parent.top, margin = 29.xfdp)
            end.linkTo(repairman.start)
            start.linkTo(parent.start, margin = 30.xfdp)
            bottom.linkTo(faultCard.top, margin = 16.xfdp)
        }
    }
}
