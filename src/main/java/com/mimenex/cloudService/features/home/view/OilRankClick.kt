/*
 * Click handler that branches on the oil-rank code of the current function list. One code raises
 * the shared not-supported flag. Another launches navigation to the oil-rank page through an
 * OilRankNavigation built from the same view model and state holders. Any other value, or a null
 * list, is ignored.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OilRankClick(
    private val scope: CoroutineScope,
    private val dieselCarFunctionList: State<OilFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val engineCodeForHomeData: State<String?>,
    private val cloudServiceHomeData: State<CloudServiceHomeData?>,
) : () -> Unit {
    override fun invoke() {
        // A null list makes this null, so neither code matches.
        val oilRank = dieselCarFunctionList.value?.oilRank
        when {
            oilRank == 1302 -> {
                funNotSupportExpend.value = true
            }
            oilRank == 1303 -> {
                // Navigation runs inside the coroutine, so the engine code and home data are read
                // when it runs, not at the moment of the click.
                scope.launch {
                    OilRankNavigation(
                        cloudServiceViewModel = cloudServiceViewModel,
                        engineCodeForHomeData = engineCodeForHomeData,
                        cloudServiceHomeData = cloudServiceHomeData,
                    ).invoke()
                }
            }
            else -> {
                // no-op
            }
        }
    }
}
