/*
 * A single shared instance that centers a composable vertically in the parent and sets its end 7
 * inside the parent's end edge.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.getXfdp

private object ParentEndTopBottomConstraints : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    with(constrainAs) {
      top.linkTo(parent.top)
      end.linkTo(parent.end, margin = 7.getXfdp())
      bottom.linkTo(parent.bottom)
    }
  }
}
