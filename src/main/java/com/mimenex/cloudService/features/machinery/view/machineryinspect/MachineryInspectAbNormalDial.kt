/*
 * Acts as a no-argument action that opens the phone dialer with a fixed number.
 */
package com.mimenex.cloudService.features.machinery.view.machineryinspect

import com.blankj.utilcode.util.PhoneUtils

object MachineryInspectAbNormalDial : () -> Unit {
    override fun invoke() {
        PhoneUtils.dial("4001234567")
    }
}
