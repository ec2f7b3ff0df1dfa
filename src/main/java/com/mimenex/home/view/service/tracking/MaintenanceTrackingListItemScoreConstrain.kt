/*
 * Centres an element horizontally across the parent and vertically in the gap between topLine's
 * bottom and score's top, with no margins.
 */
package com.mimenex.home.view.service.tracking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MaintenanceTrackingListItemScoreConstrain(
    private val topLine: ConstrainedLayoutReference,
    private val score: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * No margins are set, so the gap depends only on where the topLine and score references are
     * placed.
     */
    override fun invoke(constraintLayoutScope: ConstrainScope) {
        constraintLayoutScope.start.linkTo(constraintLayoutScope.parent.start)
        constraintLayoutScope.top.linkTo(topLine.bottom)
        constraintLayoutScope.end.linkTo(constraintLayoutScope.parent.end)
        constraintLayoutScope.bottom.linkTo(score.top)
    }
}
