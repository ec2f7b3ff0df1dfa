/*
 * Shows the state's label text centered in black with the theme's medium label style, tagged so UI
 * tests can find it.
 */
package com.mimenex.base.widget.state.views

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign

import com.mimenex.base.widget.state.models.State

@Composable
fun StateLabel(state: State) {
    // A null labelText emits nothing, so the label takes no space in the layout.
    state.labelText?.run {
        Text(
            text = this,
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium,
            modifier = Modifier.testTag("state_view_label_text"),
        )
    }
}
