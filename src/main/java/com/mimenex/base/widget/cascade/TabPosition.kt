package com.mimenex.base.widget.cascade

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Where a tab of the cascade's tab row sits: its left edge and width. */
class TabPosition(val left: Dp, val width: Dp)

object TabRowDefaults {
    /** A bar at the bottom of the row, under the selected tab. */
    @Composable
    fun Indicator(modifier: Modifier = Modifier, height: Dp = 2.dp, color: Color = MaterialTheme.colors.primary) {
        Box(modifier.fillMaxWidth().height(height).background(color))
    }

    /** Moves (animated) and sizes the indicator to [currentTabPosition]. */
    fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition): Modifier = composed {
        val width by animateDpAsState(currentTabPosition.width, label = "tabWidth")
        val left by animateDpAsState(currentTabPosition.left, label = "tabLeft")
        fillMaxWidth().wrapContentSize(Alignment.BottomStart).offset(x = left).width(width)
    }
}
