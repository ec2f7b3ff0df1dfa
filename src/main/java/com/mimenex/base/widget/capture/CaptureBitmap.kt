/*
 * Hosts the content in a remembered ComposeView inside AndroidView and returns a function that
 * draws that view into a Bitmap on demand. Once the content has composed, rendered becomes true
 * and the LaunchedEffect draws one bitmap, which it discards.
 */
package com.mimenex.base.widget.capture

import android.graphics.Bitmap

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.drawToBitmap

/**
 * 截屏操作
 */
@Composable
fun CaptureBitmap(content: @Composable () -> Unit): () -> Bitmap {
    val context = LocalContext.current
    // remember keeps the same view across recompositions, so the effect and the returned lambda
    // draw one view.
    val composeView = remember { ComposeView(context) }
    val rendered = remember { mutableStateOf(false) }
    LaunchedEffect(key1 = rendered.value) {
        if (rendered.value) {
            composeView.captureBitmap()
        }
    }
    AndroidView(
        factory = {
            composeView.apply {
                setContent {
                    content()
                    rendered.value = true
                }
            }
        },
    )
    // drawToBitmap throws if the view has not been laid out yet.
    return {
        composeView.captureBitmap()
    }
}

private fun ComposeView.captureBitmap(): Bitmap {
    return drawToBitmap()
}
