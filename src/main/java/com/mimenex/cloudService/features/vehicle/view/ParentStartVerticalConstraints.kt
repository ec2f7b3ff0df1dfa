/*
 * A single shared instance that centers a composable vertically, linking top and bottom to the
 * parent, with its start inset 20 from the parent start.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.getXfdp

private object ParentStartVerticalConstraints : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    with(constrainAs) {
      top.linkTo(parent.top)
      bottom.linkTo(parent.bottom)
      start.linkTo(parent.start, margin = 20.getXfdp())
    }
  }
}
