/*
 * Runs the send callback in a coroutine when clicked, and on success hides the get-code button and
 * sets the caller-owned countdown to 60.
 */
package com.mimenex.home.view.mypowerbattery.setting

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements () -> Unit, so an instance can be passed directly as a click handler.
 */
class VerificationCodeSendClick(
    private val coroutineScope: CoroutineScope,        // 协程作用域
    private val onSendCodeClick: (suspend () -> Boolean)?,        // 发送验证码回调

    private val isShowGetVerificationCodeButton: MutableState<Boolean>,  // 外部提供的显示控制状态
    private val countDown: MutableIntState                             // 外部提供的倒计时状态
) : () -> Unit {

    override fun invoke() {
        sendCode()
    }

    fun sendCode() {
        coroutineScope.launch {
            // A null callback gives null, so a missing callback or a false result leaves both
            // states unchanged.
            val isSuccess = onSendCodeClick?.invoke()
            if (isSuccess == true) {
                //将按钮显示状态改为false
                isShowGetVerificationCodeButton.value = false
                //开始倒计时
                countDown.intValue = 60
            }
        }
    }

}
