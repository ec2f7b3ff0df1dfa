/*
 * A no-argument callback that writes false to the shared funNotSupportExpend state, so any
 * composable reading it recomposes.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.runtime.MutableState

internal class CollapseNotSupportExpend(
    private val funNotSupportExpend: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        funNotSupportExpend.value = false
    }
}
