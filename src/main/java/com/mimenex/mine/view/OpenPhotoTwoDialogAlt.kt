/*
 * Click callback that sets photo type 2 and raises isPhotoDialog, unless the view model's
 * shopStatus is 1.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState
import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel

private class OpenPhotoTwoDialogAlt(
    private val merchantsSettleInViewModel: MerchantsSettleInViewModel,
    private val isPhotoDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The callback does nothing only when shopStatus is exactly 1; null and every other value
        // go on.
        if (merchantsSettleInViewModel.shopStatus==null||merchantsSettleInViewModel.shopStatus!=1){
            // With type 2, the upload handlers put the picked photo's path into licenseUrl1.
            merchantsSettleInViewModel.photoType.value=2
            isPhotoDialog.value=true
        }
    }
}
