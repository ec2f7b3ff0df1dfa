/*
 * Places a composable 10 past markImg's end and 14 above the parent bottom. Only these two edges
 * are linked; the top and end are left free.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

private class MarkImgEndBottomConstraints(private val markImg: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    with(constrainAs) {
      bottom.linkTo(parent.bottom, margin = 14.getXfdp())
      start.linkTo(markImg.end, margin = 10.getXfdp())
    }
  }
}
