/*
 * Shows a full-screen, translucent gray dialog containing one image, but only while the caller's
 * show flag is true. Tapping the image calls onDismiss. The empty onDismissRequest means back
 * presses and outside taps do nothing, so the caller must clear show inside onDismiss.
 */
package com.mimenex.cloudService.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties

import com.mimenex.base.ex.xfdp
import com.mimenex.cloud_service.R

/**
 * The dialog never changes show itself. Visibility is owned entirely by the caller's state.
 */
@Composable
fun ComingSoonDialog(
    show: Boolean,
    onDismiss: () -> Unit) {
    // Remembered across recompositions and handed to clickable with a null indication, so taps on
    // the image give no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // When show is false, nothing is composed and no dialog window exists.
    if (show) {
        // The confirm, dismiss and title slots are empty so only the image appears.
        // usePlatformDefaultWidth = false lets fillMaxSize span the whole window instead of the
        // platform dialog width.
        AlertDialog(
            onDismissRequest = {  },
            modifier = Modifier.fillMaxSize(),
            confirmButton = { },
            dismissButton = { },
            title = { },
            text = {
                // 使用Column作为容器,实现垂直布局
                Column(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // 展示图片,点击关闭弹窗
                    Image(
                        painter = painterResource(id = R.mipmap.icon_not_support),
                        contentDescription = "Coming Soon",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    onDismiss()
                                }
                            )
                    )
                }
            },
            // 设置弹窗形状
            shape = RoundedCornerShape(8.xfdp),
            containerColor = Color.Gray.copy(alpha = 0.4f),
            properties = DialogProperties(
                usePlatformDefaultWidth = false, // 禁用默认宽度适配
            )
        )
    }
}

/**
 * Renders the dialog already open, with a no-op dismiss.
 */
@Preview(showBackground = true, backgroundColor = 0xFFffffff)
@Composable
fun ComingSoonDialogPreview() {
    ComingSoonDialog(true, {})
}
