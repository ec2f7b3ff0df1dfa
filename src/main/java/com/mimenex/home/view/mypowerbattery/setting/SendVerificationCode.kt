/*
 * Requests a code for the current account's mobile, shows any error as a message, and returns
 * whether it succeeded.
 */
package com.mimenex.home.view.mypowerbattery.setting

import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.home.view.scanner.HudMessageState

suspend fun sendVerificationCode(viewModel: BatterySettingViewModel):Boolean{
    return viewModel.sendVerifyCode(AccountKeeper.getCurrentMobile()).run {
        if (!this.success){
            // A missing error message shows empty text.
            viewModel.messageState = HudMessageState.Error(this.error?.message?:"")
        }
        this.success
    }
}
