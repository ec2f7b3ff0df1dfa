/*
 * Opens the address management route with type=0, so AddressManagePopBackWithResult sends no
 * result back from that screen.
 */
package com.mimenex.mine.view

import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel

class SetPageAddressManage(private val viewModel: MineViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateTo(DestMine.AddressManagePage.route + "?type=0")
    }
}
