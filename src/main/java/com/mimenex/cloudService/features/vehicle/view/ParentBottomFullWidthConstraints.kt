/*
 * A single shared instance that pins a composable 12 above the parent bottom. Start and end are
 * linked to the parent, so it centers horizontally.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.getXfdp

private object ParentBottomFullWidthConstraints : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    with(constrainAs) {
      bottom.linkTo(parent.bottom, margin = 12.getXfdp())
      start.linkTo(parent.start)
      end.linkTo(parent.end)
    }
  }
}
