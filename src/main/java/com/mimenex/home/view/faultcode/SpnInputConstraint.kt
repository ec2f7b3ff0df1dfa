/*
 * Places an element 9.xfdp below the etSpn reference and 24.xfdp from the parent's start. It has
 * no end link and no set size, so it keeps its wrap-content width.
 */
package com.mimenex.home.view.faultcode

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

/**
 * SPN输入框下方元素的约束类
 */
internal class SpnInputConstraint(
    private val etSpn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(spnInputRef: ConstrainScope) {
        with(spnInputRef) {
            top.linkTo(etSpn.bottom, margin = 9.xfdp)
            start.linkTo(parent.start, margin = 24.xfdp)
        }
    }
}
