/*
 * No-argument action that stores 2 in the shared selectId state, which recomposes every composable
 * reading it.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.MutableIntState

internal class SetSelectId2(private val selectId: MutableIntState) : Function0<Unit> {
    override fun invoke() {
        selectId.intValue = 2
    }
}
