// Stand-in for sheets-compose-dialogs info (com.maxkeppeler.sheets.info, an info dialog; working replacement).
package com.maxkeppeler.sheets.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.maxkeppeker.sheets.core.models.base.Header
import com.maxkeppeker.sheets.core.models.base.UseCaseState
import com.maxkeppeler.sheets.info.models.InfoBody
import com.maxkeppeler.sheets.info.models.InfoSelection

/** A dialog with a header, a text (and what follows it) and up to two buttons, shown while [state] is visible. */
@Composable
fun InfoDialog(
    state: UseCaseState,
    selection: InfoSelection,
    header: Header? = null,
    body: InfoBody,
    properties: DialogProperties = DialogProperties(),
) {
    if (!state.visible) return
    Dialog(onDismissRequest = { state.hide() }, properties = properties) {
        Surface(shape = RoundedCornerShape(16.dp)) {
            Column(Modifier.padding(24.dp)) {
                if (header is Header.Custom) header.content()
                if (body is InfoBody.Default) {
                    Text(body.bodyText, Modifier.padding(vertical = 16.dp))
                    body.postBody?.invoke()
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    selection.negativeButton?.let {
                        TextButton(onClick = { selection.onNegativeClick?.invoke(); state.hide() }) { Text(it.text) }
                    }
                    selection.positiveButton?.let {
                        TextButton(onClick = { selection.onPositiveClick(); state.hide() }) { Text(it.text) }
                    }
                }
            }
        }
    }
}
