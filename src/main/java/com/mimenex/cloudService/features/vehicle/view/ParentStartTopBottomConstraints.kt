/*
 * A single shared instance that centers a composable vertically in the parent and places its start
 * 10 in from the parent's start edge.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.getXfdp

private object ParentStartTopBottomConstraints : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    with(constrainAs) {
      top.linkTo(parent.top)
      start.linkTo(parent.start, margin = 10.getXfdp())
      bottom.linkTo(parent.bottom)
    }
  }
}
