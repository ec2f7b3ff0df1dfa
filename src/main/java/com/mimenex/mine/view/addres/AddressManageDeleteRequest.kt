/*
 * Records which address the user wants to delete and opens the confirmation dialog, and
 * AddressManageConfirmDelete later reads the stored id and index.
 */
package com.mimenex.mine.view.addres

import androidx.compose.runtime.MutableState

class AddressManageDeleteRequest(
    private val addressModel: AddressViewMode,
    private val item: AddressManagementMode,
    private val index: Int,
    private val isShowDeterDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        addressModel.deleteAddrid = item.addrId ?: ""
        addressModel.deleteIndex = index
        isShowDeterDialog.value = true
    }
}
