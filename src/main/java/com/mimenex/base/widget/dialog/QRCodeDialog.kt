/*
 * Shows a dialog containing a QR code built from the given content string, under a title and with
 * one button. The bitmap is drawn in a square box, and an error text replaces it when generation
 * yields null. The dialog never hides itself: both the button and an outside dismissal only call
 * onDismissRequest, so the caller must drop the dialog from composition there.
 */
package com.mimenex.base.widget.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap

import com.maning.mlkitscanner.scan.utils.ZXingUtils
import com.mimenex.base.ex.xfdp
import com.mimenex.base.widget.compose.WcButtonRed

@Composable
fun QRCodeDialog(
    title: String = "二维码",
    content: String,
    onDismissRequest: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            WcButtonRed(
                modifier = Modifier.padding(horizontal = 15.xfdp),
                title = "取消",
                onClick = {
                    onDismissRequest()
                },
            )
        },
        title = {
            Text(text = title)
        },
        text = {
            // Generate the QR bitmap only when the content changes
            val qrBitmap = remember(content) {
                // The result is null-checked below, so a failed generation is remembered for that
                // content too.
                ZXingUtils.createQRCodeImage(content, 200)
            }

            if (qrBitmap != null) {
                // aspectRatio(1f) makes a square as wide as the text slot, and the 10.xfdp padding
                // insets the image inside it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .padding(10.xfdp)
                ) {
                    // Clipping before fillMaxSize rounds the bitmap's own corners to match the
                    // 8.xfdp shape.
                    Image(
                        bitmap = qrBitmap.asImageBitmap(),
                        contentDescription = "QR Code",
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.xfdp))
                            .fillMaxSize()
                    )
                }
            } else {
                Text(text = "Error create QR Code")
            }
        },
        containerColor = Color.White
    )
}
