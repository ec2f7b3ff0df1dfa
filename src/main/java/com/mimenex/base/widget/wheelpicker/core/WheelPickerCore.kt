/*
 * Draws one scrolling wheel: a lazy column that snaps to rows, padded so that its first and last
 * items can reach the middle, with an optional band behind the centre row. The centre index is
 * derived from the list's scroll position and reported each time scrolling stops. A non-null
 * scroll target animates the list to that index. Default values for the band's look are built here
 * too.
 */
package com.mimenex.base.widget.wheelpicker.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** The band drawn behind the centre (selected) row. */
class SelectorProperties(val enabled: Boolean, val shape: Shape, val color: Color, val border: BorderStroke?)

object WheelPickerDefaults {
    fun selectorProperties(
        enabled: Boolean = true,
        shape: Shape = RoundedCornerShape(8.dp),
        color: Color = Color(0x1A155BD4),
        border: BorderStroke? = BorderStroke(1.dp, Color(0x4D155BD4)),
    ) = SelectorProperties(enabled, shape, color, border)
}

enum class TimeFormat { HOUR_24 }

/**
 * One wheel of [count] rows labelled by [label], [rowCount] rows visible, starting at [startIndex].
 * When a scroll ends (and once at first), the centre row's index goes to [onSnapped]. [scrollTo]
 * (when not null) moves the wheel to that index.
 */
@Composable
fun WheelColumn(
    count: Int,
    startIndex: Int,
    label: (Int) -> String,
    size: DpSize,
    rowCount: Int,
    textStyle: TextStyle,
    textColor: Color,
    selectorProperties: SelectorProperties,
    scrollTo: Int? = null,
    onSnapped: (Int) -> Unit,
) {
    // Each row is an equal share of the height, so 150 dp with 5 rows gives 30 dp rows.
    val rowHeight = size.height / rowCount
    val state = rememberLazyListState(startIndex.coerceIn(0, (count - 1).coerceAtLeast(0)))
    val rowPx = with(LocalDensity.current) { rowHeight.toPx() }
    val centre by remember(count) {
        derivedStateOf {
            // Starts from the first item of the scroll position and moves to the next one once
            // that item has scrolled past half a row, so with 30 dp rows an offset over 15 dp in
            // pixels picks the next index. The result is clamped into 0..count-1.
            val index = state.firstVisibleItemIndex + if (state.firstVisibleItemScrollOffset > rowPx / 2) 1 else 0
            index.coerceIn(0, (count - 1).coerceAtLeast(0))
        }
    }
    val snapped by rememberUpdatedState(onSnapped)
    LaunchedEffect(state.isScrollInProgress, count) {
        // Runs when scrolling starts or stops and when count changes, but reports only on a stop
        // with at least one row, so an empty wheel reports nothing.
        if (!state.isScrollInProgress && count > 0) snapped(centre)
    }
    LaunchedEffect(scrollTo) {
        // Skips the animation when the wheel already sits on the target, and clamps the target
        // into 0..count-1.
        if (scrollTo != null && scrollTo != centre) state.animateScrollToItem(scrollTo.coerceIn(0, (count - 1).coerceAtLeast(0)))
    }
    Box(Modifier.size(size), contentAlignment = Alignment.Center) {
        if (selectorProperties.enabled) {
            val band = Modifier.fillMaxWidth().height(rowHeight).background(selectorProperties.color, selectorProperties.shape)
            Box(selectorProperties.border?.let { band.border(it, selectorProperties.shape) } ?: band)
        }
        LazyColumn(
            state = state,
            flingBehavior = rememberSnapFlingBehavior(state),
            contentPadding = PaddingValues(vertical = rowHeight * (rowCount / 2)),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.size(size),
        ) {
            items(count) { index ->
                Box(Modifier.height(rowHeight), contentAlignment = Alignment.Center) {
                    Text(
                        text = label(index),
                        style = textStyle,
                        color = if (index == centre) textColor else textColor.copy(alpha = 0.4f),
                    )
                }
            }
        }
    }
}
