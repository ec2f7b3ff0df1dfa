/*
 * Holds top-level composable lambdas for RowScope slots, all in text sized with getXfsp(14). One
 * is a white link-style label for viewing history, and three are dark gray labels for the last 28,
 * 7 and 1 days.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.mimenex.base.ex.getXfsp

internal val viewHistoryLabel: @Composable (RowScope.() -> Unit) = {
    Text(
        text = "查看历史战绩 >",
        color = Color.White,
        fontSize = getXfsp(14)
    )
}

/**
 * The three period labels differ only in their text.
 */
internal val last28DaysLabel: @Composable (RowScope.() -> Unit) = {
    Text(text = "近28天", color = Color(0xFF333333), fontSize = getXfsp(14))
}

internal val last7DaysLabel: @Composable (RowScope.() -> Unit) = {
    Text(text = "近7天", color = Color(0xFF333333), fontSize = getXfsp(14))
}

internal val last1DayLabel: @Composable (RowScope.() -> Unit) = {
    Text(text = "近1天", color = Color(0xFF333333), fontSize = getXfsp(14))
}
