/*
 * Constrain block that puts an element 10 units (through getXfdp) under the referenced award card,
 * with its end edge matched to the card's end edge.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

/**
 * 奖励卡片结束约束
 *
 * @property awardCard 奖励卡片引用
 */
internal class AwardCardEndConstraints(private val awardCard: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(awardCard.bottom, margin = 10.getXfdp())
            // Only end is linked horizontally, so the element hangs from the card's end edge.
            end.linkTo(awardCard.end)
        }
    }
}
