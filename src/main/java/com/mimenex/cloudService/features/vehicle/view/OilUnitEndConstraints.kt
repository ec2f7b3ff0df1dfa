/*
 * Centers a composable vertically by linking its top and bottom to the parent. Its end sits 6
 * before oilUnit's start, so it lies just ahead of that item.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

private class OilUnitEndConstraints(private val oilUnit: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    with(constrainAs) {
      top.linkTo(parent.top)
      end.linkTo(oilUnit.start, margin = 6.getXfdp())
      bottom.linkTo(parent.bottom)
    }
  }
}
