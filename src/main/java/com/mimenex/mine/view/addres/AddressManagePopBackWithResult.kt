/*
 * Returns the tapped address id to the previous screen under key Id, or "0" when the id is null.
 */
package com.mimenex.mine.view.addres

import com.mimenex.mine.viewmodel.MineViewModel

class AddressManagePopBackWithResult(
    private val type: String,
    private val viewModel: MineViewModel,
    private val item: AddressManagementMode,
) : () -> Unit {
    override fun invoke() {
        // Type 0, which SetPageAddressManage passes, sends back no result.
        if (type != "0") {
            viewModel.popBackStackWithResult("Id", item.addrId ?: "0")
        }
    }
}
