/*
 * Passes the call on to the shared permission state, which then requests its permissions.
 */
package com.mimenex.mine.view

import com.mimenex.base.widget.permission.MultiplePermissionsHandlerState

class SetPageRequestReadPermission(
    private val readExternalState: MultiplePermissionsHandlerState,
) : () -> Unit {
    override fun invoke() {
        readExternalState.requestPermission()
    }
}
