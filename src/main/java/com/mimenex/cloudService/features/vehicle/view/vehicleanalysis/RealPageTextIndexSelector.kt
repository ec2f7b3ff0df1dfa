/*
 * Acts as an (Int) -> Unit callback that, when invoked, launches a coroutine in the given scope
 * which sets the selected text index to this selector's fixed index.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import androidx.compose.runtime.MutableIntState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RealPageTextIndexSelector(
    private val scope: CoroutineScope,
    private val index: Int,
    private val selectedTextIndex: MutableIntState
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        scope.launch {
            selectedTextIndex.intValue = index
        }
    }
}
