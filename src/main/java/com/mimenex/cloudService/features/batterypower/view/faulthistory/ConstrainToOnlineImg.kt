/*
 * Constraint block that places a composable 23 xfdp in from the parent's start, with its top tied
 * to the online image reference.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp
import kotlin.jvm.internal.Lambda

internal class ConstrainToOnlineImg(
    private val onlineImg: ConstrainedLayoutReference
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 23.xfdp)
        // Top is linked to the reference's top, not its bottom, so this element starts 18 xfdp
        // below the image's top and overlaps its height.
        scope.top.linkTo(onlineImg.top, margin = 18.xfdp)
    }
}
