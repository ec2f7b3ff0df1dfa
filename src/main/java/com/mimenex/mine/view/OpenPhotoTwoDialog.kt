/*
 * Click callback that marks photo type 2 and raises the isPhotoDialog flag, unless shopStatus is
 * 1.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState
import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel

class OpenPhotoTwoDialog(
    private val merchantsSettleInViewModel: MerchantsSettleInViewModel,
    private val isPhotoDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only a shopStatus equal to 1 skips this; null and every other value open the dialog.
        if (merchantsSettleInViewModel.shopStatus==null||merchantsSettleInViewModel.shopStatus!=1){
            // The upload handlers later read this value and store the chosen photo's path in
            // licenseUrl1.
            merchantsSettleInViewModel.photoType.value=2
            isPhotoDialog.value=true
        }
    }
}
