/*
 * Puts an element in the band between the bottom of the btnSubmit reference and the bottom of the
 * parent, 20.xfdp from the end.
 */
package com.mimenex.home.view.faultcode

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

/**
 * 提交按钮下方元素的约束类
 */
internal class SubmitButtonConstraint(
    private val btnSubmit: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(btnSubmitRef: ConstrainScope) {
        with(btnSubmitRef) {
            // Linking both top and bottom centres the element vertically in that band under the
            // default 0.5 bias.
            top.linkTo(btnSubmit.bottom)
            end.linkTo(parent.end, margin = 20.xfdp)
            bottom.linkTo(parent.bottom)
        }
    }
}
