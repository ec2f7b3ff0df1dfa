/*
 * Constrains a composable to sit 10 (passed through getXfdp) below driveCard and 14 above the
 * parent bottom. Both start and end link to the parent, so it is centered horizontally.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

private class DriveCardConstraints(private val driveCard: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    with(constrainAs) {
      top.linkTo(driveCard.bottom, margin = 10.getXfdp())
      start.linkTo(parent.start)
      end.linkTo(parent.end)
      // Top and bottom are both linked, so the item sits vertically between driveCard and the
      // parent bottom.
      bottom.linkTo(parent.bottom, margin = 14.getXfdp())
    }
  }
}
