/*
 * Singleton constraint block that places a composable at the parent's top-start corner, 5 xfdp
 * down and with no start inset.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object ConstrainTopStart : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Inside with(scope), top, start and parent all resolve against the scope passed in.
        with(scope) {
            top.linkTo(anchor = this.parent.top, margin = 5.xfdp)
            start.linkTo(anchor = this.parent.start)
        }
    }
}
