/*
 * Click callback that selects photo type 3 and raises isPhotoDialog, unless the view model's
 * shopStatus is 1.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState
import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel

internal class OpenShopPhotoDialogAlt(
    private val merchantsSettleInViewModel: MerchantsSettleInViewModel,
    private val isPhotoDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The callback does nothing only when shopStatus is exactly 1; null and all other values
        // go on.
        if (merchantsSettleInViewModel.shopStatus==null||merchantsSettleInViewModel.shopStatus!=1){
            // With type 3, the upload handlers write the picked photo's path into shopUrl1.
            merchantsSettleInViewModel.photoType.value=3
            isPhotoDialog.value=true
        }
    }
}
