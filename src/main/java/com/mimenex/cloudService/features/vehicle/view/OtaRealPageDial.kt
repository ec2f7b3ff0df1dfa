/*
 * A callback that opens the phone dialer with a fixed number.
 */
package com.mimenex.cloudService.features.vehicle.view

import com.blankj.utilcode.util.PhoneUtils

private object OtaRealPageDial : Function0<Unit> {
    override fun invoke() {
        PhoneUtils.dial("4001234567")
    }
}
