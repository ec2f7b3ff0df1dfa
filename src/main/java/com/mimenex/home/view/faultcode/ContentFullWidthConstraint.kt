/*
 * Places a content area 255.xfdp tall and 125.xfdp below the parent's top, stretched between both
 * side edges with a 16.xfdp inset on each side.
 */
package com.mimenex.home.view.faultcode

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.xfdp

/**
 * 宽度填满父布局（含边距）的内容约束
 */
internal object ContentFullWidthConstraint : (ConstrainScope) -> Unit {
    override fun invoke(contentAreaRef: ConstrainScope) {
        with(contentAreaRef) {
            // fillToConstraints takes the width from the start and end links, so a parent 360.xfdp
            // wide leaves 360 − 16 − 16 = 328.xfdp.
            width = Dimension.fillToConstraints
            height = Dimension.value(255.xfdp)
            top.linkTo(parent.top, margin = 125.xfdp)
            start.linkTo(parent.start, margin = 16.xfdp)
            end.linkTo(parent.end, margin = 16.xfdp)
        }
    }
}
