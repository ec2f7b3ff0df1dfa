/*
 * No-argument action that writes 0 into the shared selectId state, which recomposes its readers.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.MutableIntState

internal class SetSelectId0(private val selectId: MutableIntState) : Function0<Unit> {
    override fun invoke() {
        selectId.intValue = 0
    }
}
