/*
 * Constraint block that places a composable 38 xfdp in from the parent's start and 13 xfdp below
 * the bottom edge of the online-duration reference.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp
import kotlin.jvm.internal.Lambda

internal class ConstrainToOnlineDuration(
    private val onlineDuration: ConstrainedLayoutReference
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 38.xfdp)
        // The margin counts down from that reference's bottom, so moving the reference moves this
        // element with it.
        scope.top.linkTo(onlineDuration.bottom, margin = 13.xfdp)
    }
}
