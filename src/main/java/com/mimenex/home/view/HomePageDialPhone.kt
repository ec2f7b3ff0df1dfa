/*
 * Callback that opens the phone dialer prefilled with a fixed number.
 */
package com.mimenex.home.view

import com.blankj.utilcode.util.PhoneUtils

/**
 * 服务电话
 */
internal object HomePageDialPhone : Function0<Unit> {
    override fun invoke() {
        PhoneUtils.dial("4000000000")
    }
}
