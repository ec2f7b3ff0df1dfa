/*
 * Toggles between code login and password login after a 220 ms suspend, stamping the given click
 * time into lastClickTimeState before and after the switch.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

/**
 * 切换登录方式：验证码登录 ↔ 密码登录。
 *
 * 先更新上次点击时间，再延迟 220ms 切换。
 */
internal suspend fun switchLoginType(
    currentTimeMillis: Long,
    lastClickTimeState: MutableLongState,
    isVisibleState: MutableState<Boolean>,
    typeloginState: MutableState<String>,
) {
    lastClickTimeState.longValue = currentTimeMillis
    delay(220)
    // Example: when isVisibleState is true, it becomes false and the label is set to the other
    // mode's name.
    if (isVisibleState.value) {
        typeloginState.value = "验证码登录"
        isVisibleState.value = false
    } else {
        typeloginState.value = "密码登录"
        isVisibleState.value = true
    }
    lastClickTimeState.longValue = currentTimeMillis
}
