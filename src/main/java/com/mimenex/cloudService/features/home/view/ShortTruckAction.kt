/*
 * Turns the function list's shortTruck code into one of two UI effects that share no state with
 * each other; a null list, null code or any other code does nothing.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.navigation.NavRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler for the short truck function: code 1302 shows the "not supported" hint,
 * code 1303 opens the light truck page for the current engine code.
 */
internal class ShortTruckAction(
    private val scope: CoroutineScope,
    private val dieselCarFunctionList: State<OilFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val engineCodeForHomeData: State<String?>,
) : Function0<Unit> {
    /**
     * Being a Function0<Unit>, an instance can be passed wherever a () -> Unit click callback is
     * expected.
     */
    override fun invoke() {
        // Sets the caller-owned flag to true but never clears it; resetting it is left to whoever
        // reads it.
        if (dieselCarFunctionList.value?.shortTruck == 1302) {
            funNotSupportExpend.value = true
            return
        }
        if (dieselCarFunctionList.value?.shortTruck == 1303) {
            scope.launch {
                // Requires a non-null engine code, read when the coroutine runs rather than when
                // invoke was called.
                cloudServiceViewModel.navigateTo(
                    NavRoute.LightTruckPageRoute.route.createRoute(
                        mapOf(
                            Pair("engineCode", engineCodeForHomeData.value!!)
                        )
                    )
                )
            }
        }
    }
}
