/*
 * Handles the result of a cascading area picker. A selection with exactly three levels clears the
 * isarea flag and writes the joined labels and the three ids into the shared view model. Any other
 * size leaves all of that untouched and shows a snackbar asking for a full province, city and
 * district choice.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SnackbarHostState
import com.mimenex.base.widget.cascade.CascadeModel
import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CascadeAreaSelectedHandler(
    private val isarea: MutableState<Boolean>,
    private val merchantsSettleInViewModel: MerchantsSettleInViewModel,
    private val scope: CoroutineScope,
    private val snackBarState: SnackbarHostState
) : (MutableList<CascadeModel>) -> Unit {
    override fun invoke(mode: MutableList<CascadeModel>) {
        if (mode.size==3){
            isarea.value=false
            // The first assignment replaces any earlier value before the two appends, so labels A,
            // B and C always give cityName "A/B/C".
            merchantsSettleInViewModel.cityName=mode[0].label
            merchantsSettleInViewModel.cityName+="/"+mode[1].label
            merchantsSettleInViewModel.cityName+="/"+mode[2].label
            merchantsSettleInViewModel.provinceId=mode[0].value
            merchantsSettleInViewModel.cityId=mode[1].value
            merchantsSettleInViewModel.districtId=mode[2].value
        }else{
            // showSnackbar suspends, so it runs in a coroutine on the given scope instead of
            // inside this plain callback.
            scope.launch {
                snackBarState.showSnackbar("请选择完整的省市区")
            }
        }
    }
}
