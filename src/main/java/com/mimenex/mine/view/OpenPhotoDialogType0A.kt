/*
 * Opens the photo dialog for photo type 0, but only while the shop status is not 1. A null status
 * also counts as not 1 and opens it.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel

class OpenPhotoDialogType0A(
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
