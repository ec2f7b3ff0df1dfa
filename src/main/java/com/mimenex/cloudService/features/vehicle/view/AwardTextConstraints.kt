/*
 * Constrain block that drops an element 20 units below the referenced award text and indents it 20
 * units from the parent's start, with both margins passed through getXfdp.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

/**
 * 奖励文本约束
 *
 * @property awardText 奖励文本引用
 */
internal class AwardTextConstraints(private val awardText: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(awardText.bottom, margin = 20.getXfdp())
            start.linkTo(parent.start, margin = 20.getXfdp())
        }
    }
}
