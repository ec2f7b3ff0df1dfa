/*
 * Anchors content to the parent's top-start corner, 16.xfdp down and 24.xfdp in, and keeps
 * ConstraintLayout's default wrap-content size.
 */
package com.mimenex.home.view.faultcode

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * 内容约束（顶部、起始）
 */
internal object ContentStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(contentAreaRef: ConstrainScope) {
        with(contentAreaRef) {
            top.linkTo(parent.top, margin = 16.xfdp)
            start.linkTo(parent.start, margin = 24.xfdp)
        }
    }
}
