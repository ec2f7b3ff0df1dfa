/*
 * Button sizing and colour defaults: 16.xfdp horizontal padding with zero vertical padding,
 * 40.xfdp minimum width and height exposed through read-only getters, and textButtonColors
 * building a Material3 ButtonColors.
 */
package com.mimenex.base.widget.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.xfdp

object WcButtonDefaults {

    private val ButtonHorizontalPadding = 16.xfdp
    private val MinWidth = 40.xfdp
    private val MinHeight = 40.xfdp

    private val ContentPadding = PaddingValues(
        start = ButtonHorizontalPadding,
        end = ButtonHorizontalPadding
    )

    val contentPadding
        get() = ContentPadding

    val minWidth
        get() = MinWidth

    val minHeight
        get() = MinHeight

    @Composable
    fun textButtonColors(
        containerColor: Color,
        contentColor: Color,
        disabledContainerColor: Color,
        disabledContentColor: Color
    ) = ButtonColors(
        containerColor,
        contentColor,
        disabledContainerColor,
        disabledContentColor
    )
}
