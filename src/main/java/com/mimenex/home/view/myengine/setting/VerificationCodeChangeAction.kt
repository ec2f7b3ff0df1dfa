/*
 * Copies each new verification code text into the shared Compose state, replacing the previous
 * value.
 */
package com.mimenex.home.view.myengine.setting

import androidx.compose.runtime.MutableState

/**
 * 处理验证码输入变化的动作。
 *
 * 此动作用于处理用户在输入框中输入验证码时的变化操作。
 * 当验证码输入改变时，它会更新存储验证码的状态。
 *
 * @param verificationCode 一个可变的字符串状态，用于存储当前输入的验证码。
 */
private class VerificationCodeChangeAction(private val verificationCode: MutableState<String>) :
    (String) -> Unit {
    /**
     * The text is stored as given, with no trimming or length check.
     */
    override fun invoke(code: String) {
        verificationCode.value = code
    }
}
