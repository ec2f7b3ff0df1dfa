/*
 * Opens the add-address route for a new address, passing a default AddressManagementMode
 * serialized to JSON as the addressMode argument.
 */
package com.mimenex.mine.view.addres

import com.blankj.utilcode.util.GsonUtils
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel

class AddressManageAddNew(
    private val viewModel: MineViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateTo(DestMine.AddAddressManagement.route + "?addressMode=" + GsonUtils.toJson(AddressManagementMode()))
    }
}
