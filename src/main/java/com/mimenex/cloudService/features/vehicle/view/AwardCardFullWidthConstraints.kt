/*
 * Constrain block that places an element 10 units (through getXfdp) below the referenced award
 * card, then centers it across the parent by linking both start and end to the parent.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

/**
 * 奖励卡片全宽约束
 *
 * @property awardCard 奖励卡片引用
 */
internal class AwardCardFullWidthConstraints(private val awardCard: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(awardCard.bottom, margin = 10.getXfdp())
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
