/*
 * Behaves the same as type 0A: when the shop status is null or anything but 1, it sets photo type
 * 0 and shows the photo dialog.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel

class OpenPhotoDialogType0B(
    private val merchantsSettleInViewModel: MerchantsSettleInViewModel,
    private val isPhotoDialog: MutableState<Boolean>
) :
    () -> Unit {
    override fun invoke() {
        if (merchantsSettleInViewModel.shopStatus == null || merchantsSettleInViewModel.shopStatus != 1) {
            merchantsSettleInViewModel.photoType.value = 0
            isPhotoDialog.value = true
        }
    }

}
