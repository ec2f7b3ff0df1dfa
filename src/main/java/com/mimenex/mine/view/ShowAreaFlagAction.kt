/*
 * Click callback that sets the isarea flag to true, unless the view model's shopStatus equals 1.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState
import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel

internal class ShowAreaFlagAction(
    private val merchantsSettleInViewModel: MerchantsSettleInViewModel,
    private val isarea: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A null shopStatus and every value other than 1 set the flag; only 1 leaves it unchanged.
        if (merchantsSettleInViewModel.shopStatus==null||merchantsSettleInViewModel.shopStatus!=1){
            isarea.value=true
        }
    }
}
