/*
 * Asks AddressViewMode to update the address with this id, passing an empty string when the id is
 * null.
 */
package com.mimenex.mine.view.addres

class AddressManageUpdateAddress(
    private val addressModel: AddressViewMode,
    private val item: AddressManagementMode,
) : () -> Unit {
    override fun invoke() {
        addressModel.updateAddr(item.addrId ?: "")
    }
}
