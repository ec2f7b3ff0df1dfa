/*
 * Callback that opens the shared dropdown by setting its expanded flag to true.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

import androidx.compose.runtime.MutableState

class ExpandedOpener(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        expanded.value = true
    }
}
