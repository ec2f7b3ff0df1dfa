/*
 * Callback that sets the shared isarea flag back to false each time it is invoked.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

internal class ClearAreaFlagAction(
    private val isarea: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isarea.value = false
    }
}
