/*
 * Places an element 40.xfdp high, 6.xfdp under the tvFmi reference, spanning the parent's width
 * minus 10.xfdp on each side.
 */
package com.mimenex.home.view.faultcode

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.xfdp

/**
 * FMI标签下方元素的约束类
 */
internal class FmiLabelConstraint(
    private val tvFmi: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(fmiLabelRef: ConstrainScope) {
        with(fmiLabelRef) {
            // With fillToConstraints the width comes from the start and end links, so a parent
            // 300.xfdp wide gives 300 − 10 − 10 = 280.xfdp.
            width = Dimension.fillToConstraints
            height = Dimension.value(40.xfdp)
            top.linkTo(tvFmi.bottom, margin = 6.xfdp)
            start.linkTo(parent.start, margin = 10.xfdp)
            end.linkTo(parent.end, margin = 10.xfdp)
        }
    }
}
