/*
 * Creates one ScreenshotState per composition, and a later timeout change is ignored.
 */
package com.mimenex.base.widget.capture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberScreenshotState(
    timeout: Long = 20L
): ScreenshotState {
    return remember { ScreenshotState(timeout) }
}
