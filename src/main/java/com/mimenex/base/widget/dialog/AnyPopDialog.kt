/*
 * Shows content in a Dialog over a full-screen scrim, aligned to the bottom centre. A tap on the
 * scrim calls onDismissRequest only when the properties allow outside dismissal; the back key is
 * handled by the Dialog itself.
 */
package com.mimenex.base.widget.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * 全屏弹层：半透明遮罩上在底部显示 content（外观由 modifier 决定），点遮罩或返回键关闭。
 */
@Composable
fun AnyPopDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
    content: @Composable () -> Unit
) {
    // The default usePlatformDefaultWidth = false lets the scrim span the whole window width.
    Dialog(onDismissRequest = onDismissRequest, properties = properties) {
        // indication = null keeps scrim taps free of a ripple. With dismissOnClickOutside false,
        // the scrim ignores taps.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x66000000))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = properties.dismissOnClickOutside,
                    onClick = onDismissRequest
                ),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Taps on the content itself must not reach the scrim.
            Box(modifier = modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            )) {
                // The caller's modifier sits on the Box around content, so the sheet's size and
                // background are set there.
                content()
            }
        }
    }
}
