package com.mimenex.cloudService.features.vehicle.view.vehicleinspect

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import coil.compose.AsyncImage

/** The colours the inspection preview panel reads. */
object MimeNexTheme {
    class CustomColors(val mask: Color, val canvas: Color, val icon: Color)

    val customColors = CustomColors(mask = Color(0x99000000), canvas = Color.White, icon = Color(0xFF333333))
}

/** Shows a report file: an image by its URL, a PDF by its address (no PDF renderer here). */
object MimeNexFileDisplayImage {
    const val PREVIEW_TYPE_IMAGE = 0
    const val PREVIEW_TYPE_PDF = 1
}

@Composable
fun MimeNexFileDisplayImage(value: String?, previewType: Int, modifier: Modifier = Modifier) {
    if (previewType == MimeNexFileDisplayImage.PREVIEW_TYPE_IMAGE) {
        AsyncImage(model = value, contentDescription = null, modifier = modifier)
    } else {
        Text(text = value ?: "--", modifier = modifier, color = Color.White)
    }
}
