/*
 * Draws a horizontal divider whose thickness is given in xfdp units.
 */
package com.mimenex.base.widget.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.xfdp

/** A horizontal line [xfThickness] xfdp thick. */
@Composable
fun XFDivider(modifier: Modifier = Modifier, color: Color = Color(0xFFEFEFEF), xfThickness: Number = 1) {
    // Taking a Number lets callers pass 1 or 0.5 alike before conversion by xfdp.
    HorizontalDivider(modifier = modifier, thickness = xfThickness.xfdp, color = color)
}
