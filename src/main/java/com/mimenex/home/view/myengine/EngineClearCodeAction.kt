/*
 * Starts a one-key clear for an engine. It launches a coroutine on the given scope, reads the
 * trouble code, fetches it, and then picks a destination from the result.
 */
package com.mimenex.home.view.myengine

import com.mimenex.home.model.response.EngineInfo
import com.mimenex.home.navigation.DestHome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EngineClearCodeAction(
    private val scope: CoroutineScope,
    private val viewModel: MyEngineViewModel,
) : (EngineInfo) -> Unit {
    override fun invoke(item: EngineInfo) {
        scope.launch {
            // The read comes before the fetch. A null engine code is passed to both calls as an
            // empty string.
            viewModel.readTroubleCode(item.engineCode.orEmpty())
            val troubleCode = viewModel.getTroubleCode(item.engineCode.orEmpty())
            // A null or empty fault code goes to the no-data page with flag=1. Any other value
            // opens the clear page for this engine code.
            if (!troubleCode.faultCode.isNullOrEmpty()) {
                viewModel.navigateTo(DestHome.OneKeyClearCodePage.route + "/" + item.engineCode)
            } else {
                viewModel.navigateTo(DestHome.OneKeyClearCodeNoDataPage.route + "?flag=1")
            }
        }
    }
}
