/*
 * Lays out a feedback element below body, against the parent's end and above a caller-supplied
 * horizontal anchor. It is visible only when the item qualifies.
 */
package com.mimenex.home.view.service.tracking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Visibility
import com.mimenex.base.ex.xfdp
import com.mimenex.home.model.response.EngineMaintenanceInfo

internal class MaintenanceTrackingListItemFeedbackConstrain(
    private val item: EngineMaintenanceInfo,
    private val body: ConstrainedLayoutReference,
    private val fromBottom: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintLayoutScope: ConstrainScope) {
        // Shown only when the maintenance state is 40 and the item is eligible for feedback.
        val shouldShowFeedback = item.maintenanceState == 40 && item.isFeedbackEligible
        // Gone removes the element from layout instead of leaving an empty gap; for example, state
        // 30 with eligibility true still gives Gone.
        constraintLayoutScope.visibility = if (shouldShowFeedback)
            Visibility.Visible else Visibility.Gone

        constraintLayoutScope.top.linkTo(body.bottom, margin = 7.xfdp)
        constraintLayoutScope.end.linkTo(constraintLayoutScope.parent.end, margin = 20.xfdp)
        // With top and bottom both linked, the element is centred between body's bottom plus 7
        // xfdp and fromBottom minus 2 xfdp.
        constraintLayoutScope.bottom.linkTo(fromBottom, margin = 2.xfdp)
    }
}
