/*
 * Aligns an element vertically with the given title reference and starts it 10 xfdp past that
 * title's end.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

private class HighCustomPageTitleConstraints(
    private val optimizeTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * As a function type, an instance can stand in wherever a ConstrainScope function is expected.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(optimizeTitle.top)
            bottom.linkTo(optimizeTitle.bottom)
            start.linkTo(optimizeTitle.end, margin = 10.xfdp)
        }
    }
}
