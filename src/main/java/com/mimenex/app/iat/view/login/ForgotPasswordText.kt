/*
 * Renders the VIP login screen's forgot-password link as a composable function object. A debounced
 * click asks LoginViewModel to navigate to the enterprise password page after a short delay.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import com.mimenex.base.ex.xfsp
import com.mimenex.mine.R
import com.mimenex.mine.navigation.DestMine

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * VIP登录：忘记密码文本按钮
 *
 * 点击后跳转到企业密码页面
 */
internal class ForgotPasswordText(
    private val loginViewModel: LoginViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Holds the time of the last click, whether accepted or ignored, and survives
        // recomposition; starting at 0 lets the first click always pass.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        // 防抖：500ms 内的重复点击只刷新时间戳，不触发跳转
        val onForgotPasswordClick: () -> Unit = {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - 500 > lastClickTime.longValue) {
                lastClickTime.longValue = currentTimeMillis
                // Runs in a fresh main-thread scope and waits 220 ms before navigating.
                MainScope().launch {
                    delay(220)
                    loginViewModel.navigateTo(DestMine.EnterprisePasswordPage.route)
                    lastClickTime.longValue = currentTimeMillis
                }
            } else {
                // Ignored clicks also move the stamp, so steady tapping extends the window.
                // Example: a click at 1000 ms is accepted, clicks at 1300 and 1700 are ignored,
                // and the next accepted click must come after 2200 ms.
                lastClickTime.longValue = currentTimeMillis
            }
        }
        Text(
            text = "忘记密码",
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onForgotPasswordClick,
            ),
            color = colorResource(R.color.textColor_gray9),
            fontSize = 14.xfsp,
        )
    }
}
