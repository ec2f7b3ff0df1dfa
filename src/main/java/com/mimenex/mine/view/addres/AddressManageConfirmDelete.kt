/*
 * Deletes the address picked earlier by AddressManageDeleteRequest, using the id and index that
 * class stored on AddressViewMode, then closes the dialog and shows a snackbar.
 */
package com.mimenex.mine.view.addres

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AddressManageConfirmDelete(
    private val scope: CoroutineScope,
    private val addressModel: AddressViewMode,
    private val isShowDeterDialog: MutableState<Boolean>,
    private val snackBarState: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        // showSnackbar suspends, so these steps run in order inside a coroutine launched on the
        // given scope.
        scope.launch {
            addressModel.deleteAddr(addressModel.deleteAddrid ?: "")
            // Removes the same row from the displayed list at the stored index.
            addressModel.addrList.removeAt(addressModel.deleteIndex ?: 0)
            isShowDeterDialog.value = false
            snackBarState.showSnackbar("删除成功")
        }
    }
}
