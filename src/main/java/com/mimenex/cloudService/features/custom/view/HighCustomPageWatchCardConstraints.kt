/*
 * Places an element 15 xfdp under the given watch card, linked to both parent side edges.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

private class HighCustomPageWatchCardConstraints(
    private val watchCard: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Tying to the card's bottom keeps this element below the card wherever the card sits.
            top.linkTo(watchCard.bottom, margin = 15.xfdp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
