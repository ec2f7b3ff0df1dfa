/*
 * Ignores its Int argument. In a coroutine on the given scope, it sets the shared index state to
 * the index fixed when the object was built.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SelectTextIndexAction(
    private val scope: CoroutineScope,
    private val index: Int,
    private val selectedTextIndex: MutableIntState,
) : (Int) -> Unit {
    override fun invoke(ignored: Int) {
        scope.launch {
            selectedTextIndex.intValue = index
        }
    }

}
