/*
 * Shows one picture over the whole screen, loaded by Coil's AsyncImage from the given string, with
 * the surrounding black box acting as the dismiss target.
 */
package com.mimenex.base.widget.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** Full-screen picture of [url] (path or web address) on black; a tap closes it. */
@Composable
fun PreviewPicturePage(url: String, onDismiss: () -> Unit) {
    // The click sits on the outer box and the image has no click handler of its own, so a tap on
    // the picture or on the black margins calls onDismiss.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clickable(onClick = onDismiss)
    ) {
        // Fit keeps the whole picture visible, so black bars show on the sides it doesn't fill.
        AsyncImage(model = url, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
    }
}
