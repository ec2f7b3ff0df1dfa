/*
 * A DisposableEffect callback object that registers a dispose handler printing a fixed message to
 * standard output when the effect leaves composition.
 */
package com.mimenex.base.widget.cascade

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal object CascadeDisposeEffect : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return scope.onDispose {
            println("DisposableEffect")
        }
    }
}
