/*
 * Removes the wrapped back-press callback on dispose, so its back handling ends when the effect
 * leaves composition.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.runtime.DisposableEffectResult

class BackPressCallbackDisposer(
    private val backPressCallback: ShoppingWebBackPressCallback
) : DisposableEffectResult {
    override fun dispose() {
        backPressCallback.remove()
    }
}
