/*
 * Constrain block that places an element 6 units (through getXfdp) under the referenced license
 * number text and centers it horizontally within the parent by linking both start and end.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

/**
 * 车牌号码文本约束
 *
 * @property licenseNumberText 车牌号码文本引用
 */
internal class LicenseNumberTextConstraints(private val licenseNumberText: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(licenseNumberText.bottom, margin = 6.getXfdp())
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
