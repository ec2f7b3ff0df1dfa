/*
 * Works the same as type 1A: for any shop status other than 1, including null, it marks photo type
 * 1 and raises the dialog flag.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel

class OpenPhotoDialogType1B(
    private val merchantsSettleInViewModel: MerchantsSettleInViewModel,
    private val isPhotoDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (merchantsSettleInViewModel.shopStatus == null || merchantsSettleInViewModel.shopStatus != 1) {
            merchantsSettleInViewModel.photoType.value = 1
            isPhotoDialog.value = true
        }
    }

}
