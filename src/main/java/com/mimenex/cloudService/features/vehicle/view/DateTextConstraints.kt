/*
 * Constrain block that places an element below the referenced date text with an 11-unit gap and
 * indents it 20 units from the parent's start, with both margins passed through getXfdp.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

/**
 * 日期文本约束
 *
 * @property dateText 日期文本引用
 */
internal class DateTextConstraints(private val dateText: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(dateText.bottom, margin = 11.getXfdp())
            start.linkTo(parent.start, margin = 20.getXfdp())
        }
    }
}
