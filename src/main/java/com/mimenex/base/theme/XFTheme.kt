package com.mimenex.base.theme

import androidx.compose.runtime.Composable

object XFTheme {
    /**
     * Resolves from LocalTypography, so it can be read only during composition.
     */
    val typography: XFTypography
        @Composable
        get() = LocalTypography.current
}
