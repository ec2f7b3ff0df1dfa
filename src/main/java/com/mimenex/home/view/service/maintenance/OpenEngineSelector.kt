/*
 * Wraps a shared boolean state as a no-argument callback that always sets it to true, opening the
 * engine selector.
 */
package com.mimenex.home.view.service.maintenance

import androidx.compose.runtime.MutableState

/**
 * 展示发动机选择器
 */
class OpenEngineSelector(private val showEngineSelectorCompose: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showEngineSelectorCompose.value = true
    }
}
