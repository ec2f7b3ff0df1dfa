/*
 * A single shared instance that places a composable 15 below the parent top. Both start and end
 * link to the parent, which centers it horizontally.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.getXfdp

private object ParentTopFullWidthConstraints : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    with(constrainAs) {
      top.linkTo(parent.top, margin = 15.getXfdp())
      start.linkTo(parent.start)
      end.linkTo(parent.end)
    }
  }
}
