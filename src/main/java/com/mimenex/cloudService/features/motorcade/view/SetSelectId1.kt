/*
 * No-argument action that sets the shared selectId state to 1, which triggers recomposition
 * wherever it is read.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.MutableIntState

internal class SetSelectId1(private val selectId: MutableIntState) : Function0<Unit> {
    override fun invoke() {
        selectId.intValue = 1
    }
}
