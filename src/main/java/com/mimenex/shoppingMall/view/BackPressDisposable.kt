/*
 * Gives a Compose DisposableEffect a result that removes the stored back-press callback when the
 * effect is disposed.
 */
package com.mimenex.shoppingMall.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult

/**
 * 移除返回按键监听资源
 */
class BackPressDisposable(private val backPressCallback: OnBackPressedCallback) : DisposableEffectResult {

    override fun dispose() {
        backPressCallback.remove()
    }
}
