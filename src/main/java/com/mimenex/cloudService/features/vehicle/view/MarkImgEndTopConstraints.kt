/*
 * Places a composable 19 below the parent top and 10 past markImg's end. Only these two edges are
 * constrained; there is no bottom or end link.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

private class MarkImgEndTopConstraints(private val markImg: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    with(constrainAs) {
      top.linkTo(parent.top, margin = 19.getXfdp())
      start.linkTo(markImg.end, margin = 10.getXfdp())
    }
  }
}
