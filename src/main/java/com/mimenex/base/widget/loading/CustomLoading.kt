/*
 * Shows a modal loading dialog with a spinner above a text label, in two forms with the same
 * layout and defaults. The state-driven form draws the dialog only while its MutableState is true
 * and writes false on dismissal, so one state both opens and closes it. The callback form always
 * draws the dialog and hands dismissal to the caller, who must stop calling it to hide it.
 */
package com.mimenex.base.widget.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

@Composable
fun CustomLoading(
    visibility: MutableState<Boolean>,
    color: Color = Color.White,
    text: String = "加载中...",
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    textColor: Color = Color.White
) {
    if (visibility.value) {
        // Keyed on the state object, so the same lambda survives recompositions; dismissing sets
        // the value false and the next recomposition drops the Dialog.
        val onDismissRequest: () -> Unit = remember(visibility) { { visibility.value = false } }
        // usePlatformDefaultWidth = false lets the dialog shrink to its content instead of the
        // platform dialog width.
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Column(
                modifier = Modifier.wrapContentSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(36.xfdp),
                    color = color,
                    strokeWidth = 2.xfdp
                )
                // Explicit color and fontSize override those fields of textStyle, so textStyle
                // only supplies its other attributes.
                Text(
                    text = text,
                    modifier = Modifier.padding(top = 12.xfdp),
                    color = textColor,
                    fontSize = 14.xfsp,
                    style = textStyle,
                )
            }
        }
    }
}

/**
 * Has no visibility check, so the dialog stays on screen for as long as the caller keeps calling
 * this.
 */
@Composable
fun CustomLoading(
    color: Color = Color.White,
    text: String = "加载中...",
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    textColor: Color = Color.White,
    onDismissRequest: () -> Unit,
) {
    // usePlatformDefaultWidth = false lets the dialog shrink to its content instead of the
    // platform dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Column(
            modifier = Modifier.wrapContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(36.xfdp),
                color = color,
                strokeWidth = 2.xfdp
            )
            Text(
                text = text,
                modifier = Modifier.padding(top = 12.xfdp),
                color = textColor,
                fontSize = 14.xfsp,
                style = textStyle,
            )
        }
    }
}
