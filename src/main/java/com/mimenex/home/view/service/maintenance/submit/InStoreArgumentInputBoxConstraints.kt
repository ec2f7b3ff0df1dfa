/*
 * Pins an element to the parent's start edge and centers it vertically by linking both its top and
 * bottom to the parent.
 */
package com.mimenex.home.view.service.maintenance.submit

import androidx.constraintlayout.compose.ConstrainScope

internal object InStoreArgumentInputBoxConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
