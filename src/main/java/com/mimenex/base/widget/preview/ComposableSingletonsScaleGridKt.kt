package com.mimenex.base.widget.preview

import androidx.compose.runtime.Composable

/**
 * No-op default content. The float is accepted so the lambda fits the expected signature.
 */
public object ComposableSingletonsScaleGridKt {
    // Empty content that ignores its float argument
    internal val emptyContent: @Composable (Float) -> Unit = { }
}
