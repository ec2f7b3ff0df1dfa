/*
 * Click callback that selects photo type 5 and raises the isPhotoDialog flag, unless shopStatus is
 * 1.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState
import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel

class OpenSeatsPhotoDialog(
    private val merchantsSettleInViewModel: MerchantsSettleInViewModel,
    private val isPhotoDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only a shopStatus of 1 blocks this; a null status and all other values pass.
        if (merchantsSettleInViewModel.shopStatus==null||merchantsSettleInViewModel.shopStatus!=1){
            // With type 5, the upload handlers later store the chosen photo's path in seatsUrl1.
            merchantsSettleInViewModel.photoType.value=5
            isPhotoDialog.value=true
        }
    }
}
