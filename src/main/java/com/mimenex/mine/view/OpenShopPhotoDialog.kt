/*
 * Click callback that selects photo type 3 and raises the isPhotoDialog flag, unless shopStatus is
 * 1.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState
import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel

class OpenShopPhotoDialog(
    private val merchantsSettleInViewModel: MerchantsSettleInViewModel,
    private val isPhotoDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only a shopStatus of 1 blocks this; a null status and all other values pass.
        if (merchantsSettleInViewModel.shopStatus==null||merchantsSettleInViewModel.shopStatus!=1){
            // With type 3, the upload handlers later store the chosen photo's path in shopUrl1.
            merchantsSettleInViewModel.photoType.value=3
            isPhotoDialog.value=true
        }
    }
}
