/*
 * Shows a material alert while it is composed, with fixed title and button texts from resources.
 */
package com.mimenex.base.widget.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.mimenex.base.R

/**
 * 提示对话框：显示 text，确定回调 onConfirm，取消/关闭回调 onDismiss。
 */
@Composable
fun NotificationDialog(
    text: String,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // onDismiss serves the cancel button, back press and outside tap alike. Neither button hides
    // the dialog, so the caller must stop composing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.alert)) },
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        properties = DialogProperties(dismissOnBackPress = dismissOnBackPress, dismissOnClickOutside = dismissOnClickOutside)
    )
}
