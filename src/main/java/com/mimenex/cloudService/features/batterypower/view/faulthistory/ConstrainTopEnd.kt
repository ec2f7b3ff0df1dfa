/*
 * Singleton constraint block that pins a composable flush to the parent's top and 15 xfdp in from
 * the parent's end.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

internal object ConstrainTopEnd : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The zero margin is given explicitly but matches the default, so the element sits flush
        // with the top.
        scope.top.linkTo(anchor = scope.parent.top, margin = 0.xfdp)
        scope.end.linkTo(anchor = scope.parent.end, margin = 15.xfdp)
    }
}
