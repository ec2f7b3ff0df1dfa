/*
 * Lays out a row 40.xfdp high, 20.xfdp below the etFmi reference, stretched across the parent with
 * 20.xfdp side insets.
 */
package com.mimenex.home.view.faultcode

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.xfdp

/**
 * FMI输入框下方元素的约束类
 */
internal class FmiInputConstraint(
    private val etFmi: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(fmiInputRef: ConstrainScope) {
        with(fmiInputRef) {
            width = Dimension.fillToConstraints
            height = Dimension.value(40.xfdp)
            // The vertical position follows etFmi, so that reference must belong to the same
            // ConstraintLayout, and moving etFmi moves this row with it.
            top.linkTo(etFmi.bottom, margin = 20.xfdp)
            start.linkTo(parent.start, margin = 20.xfdp)
            end.linkTo(parent.end, margin = 20.xfdp)
        }
    }
}
