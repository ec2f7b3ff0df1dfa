/*
 * Opens the add-address route with an existing address, serialized to JSON, as the addressMode
 * argument.
 */
package com.mimenex.mine.view.addres

import android.net.Uri
import com.blankj.utilcode.util.GsonUtils
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel

class AddressManageAddNavigation(
    private val viewModel: MineViewModel,
    private val item: AddressManagementMode,
) : () -> Unit {
    override fun invoke() {
        // Uri.encode stops characters in the JSON, such as slashes or ampersands, from breaking
        // the route string.
        viewModel.navigateTo(DestMine.AddAddressManagement.route + "?addressMode=" + Uri.encode(GsonUtils.toJson(item)))
    }
}
