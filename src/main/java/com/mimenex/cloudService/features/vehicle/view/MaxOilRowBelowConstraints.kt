/*
 * Places a composable 10 below maxOilRow and inset 20 from the parent start. Without an end link,
 * it stays aligned to the start instead of being centered.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

private class MaxOilRowBelowConstraints(private val maxOilRow: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    with(constrainAs) {
      top.linkTo(maxOilRow.bottom, margin = 10.getXfdp())
      start.linkTo(parent.start, margin = 20.getXfdp())
    }
  }
}
