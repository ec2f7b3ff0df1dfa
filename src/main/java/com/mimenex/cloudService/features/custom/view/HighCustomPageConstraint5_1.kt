/*
 * Places an element 20.xfdp below licenseNumberText. Linking start and end to the parent centres
 * it horizontally.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

internal class HighCustomPageConstraint5_1(private val licenseNumberText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit by ({ scope: ConstrainScope ->
    with(scope) {
        top.linkTo(licenseNumberText.bottom, 20.xfdp)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
})
