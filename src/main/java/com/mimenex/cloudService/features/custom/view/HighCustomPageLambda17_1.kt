/*
 * Places an element 15 xfdp below removeSCard; linking both start and end to the parent with no
 * margins centers it horizontally within the parent.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class HighCustomPageLambda17_1(
    private val removeSCard: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(removeSCard.bottom, margin = 15.xfdp)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
