/*
 * Places a composable 10 below driveScoreRow, with start and end each inset 20 from the parent.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

private class DriveScoreRowConstraints(private val driveScoreRow: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    with(constrainAs) {
      top.linkTo(driveScoreRow.bottom, margin = 10.getXfdp())
      start.linkTo(parent.start, margin = 20.getXfdp())
      // Both sides are linked with equal margins, so the item centers horizontally. No bottom link
      // is set.
      end.linkTo(parent.end, margin = 20.getXfdp())
    }
  }
}
