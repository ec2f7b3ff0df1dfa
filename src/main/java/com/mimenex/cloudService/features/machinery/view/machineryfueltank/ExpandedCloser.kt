/*
 * Callback that collapses the shared dropdown by setting its expanded flag to false.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

import androidx.compose.runtime.MutableState

class ExpandedCloser(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        expanded.value = false
    }
}
