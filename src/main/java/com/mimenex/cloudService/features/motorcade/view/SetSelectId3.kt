/*
 * No-argument action that assigns 3 to the shared selectId state, which updates any composables
 * observing that value.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.MutableIntState

internal class SetSelectId3(private val selectId: MutableIntState) : Function0<Unit> {
    override fun invoke() {
        selectId.intValue = 3
    }
}
