/*
 * Reads the current XFTypography from LocalTypography during composition, and XFTheme { } wraps
 * content in a default MaterialTheme.
 */
package com.mimenex.base.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object XFTheme {
    val typography: XFTypography
        @Composable
        get() = LocalTypography.current

    /** Theme wrapper form `XFTheme { ... }` (previews). */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = MaterialTheme(content = content)
}
