/*
 * Passes text, colour and font size straight to the Material 3 Text and uses xfModifier as its
 * modifier; an unset colour or size stays unspecified.
 */
package com.mimenex.base.widget.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/** Text whose modifier is given as xfModifier. */
@Composable
fun XFText(text: String, xfModifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified) {
    Text(text = text, modifier = xfModifier, color = color, fontSize = fontSize)
}
