/*
 * Constrain block that places an element 10 units (through getXfdp) below the referenced award
 * card, for use wherever ConstraintLayout expects a (ConstrainScope) -> Unit.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

/**
 * 奖励卡片下方约束
 *
 * @property awardCard 奖励卡片引用
 */
internal class AwardCardBelowConstraints(private val awardCard: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(awardCard.bottom, margin = 10.getXfdp())
            // No margin here, so the element's start edge lines up with the card's start edge.
            start.linkTo(awardCard.start)
        }
    }
}
