/*
 * Anchors a mini program card element at the parent's top-start corner with 12.xfdp top and
 * 16.xfdp start margins, matching the media card version.
 */
package com.mimenex.home.view.scanner.submitted

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

private object MiniProgramCardTopStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraintsScope: ConstrainScope) {
        constraintsScope.top.linkTo(constraintsScope.parent.top, margin = 12.xfdp)
        constraintsScope.start.linkTo(constraintsScope.parent.start, margin = 16.xfdp)
    }
}
