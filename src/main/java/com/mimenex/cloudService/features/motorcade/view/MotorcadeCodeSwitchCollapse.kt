/*
 * Collapses a dropdown by writing false to the shared expanded state; calling it again when
 * already collapsed changes nothing.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.MutableState

/**
 * 关闭车队下拉面板。
 */
internal class MotorcadeCodeSwitchCollapse(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
