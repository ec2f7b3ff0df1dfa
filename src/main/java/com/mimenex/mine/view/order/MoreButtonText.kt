/*
 * Draws a label for a more-button entry as small, dark-grey text.
 */
package com.mimenex.mine.view.order

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.mimenex.base.ex.xfsp

@Composable
fun MoreButtonText(show: MoreButtonShow) {
    Text(
        text = show.text ?: "",
        color = Color(0xFF333333),
        fontSize = 13.xfsp
    )
}
