/*
 * Pins a collapsed-state element to the parent's top edge and to its end edge with a 25.xfdp
 * inset. Its width and height keep the default size.
 */
package com.mimenex.home.view.faultcode

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * 折叠状态内容约束（顶部、末端）
 */
internal object CollapsibleContentTopEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(collapsedContentRef: ConstrainScope) {
        with(collapsedContentRef) {
            top.linkTo(parent.top)
            end.linkTo(parent.end, margin = 25.xfdp)
        }
    }
}
