package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GasRealPageTabSelector(
    private val scope: CoroutineScope,
    private val index: Int,
    private val selectedTextIndex: MutableIntState
) : (Int) -> Unit {

    // The passed value is ignored; the tab's own index is selected.
    override fun invoke(index: Int) {
        // The write runs later on the scope's dispatcher, not within this call.
        scope.launch {
            // The qualifier is needed because the parameter named index hides the property.
            selectedTextIndex.intValue = this@GasRealPageTabSelector.index
        }
    }
}
