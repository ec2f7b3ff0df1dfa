/*
 * Suspend callback of type suspend (CoroutineScope) -> Unit that asks the view model to query the
 * fault grade for a vin.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import com.mimenex.cloudService.features.batterypower.vm.BmsFaultHistoryViewModel
import kotlinx.coroutines.CoroutineScope

internal class QueryFaultGradeAction(
    private val viewModel: BmsFaultHistoryViewModel,
    private val vin: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; only the vin fixed at construction is passed to
     * queryFaultGrade.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.queryFaultGrade(vin)
    }
}
