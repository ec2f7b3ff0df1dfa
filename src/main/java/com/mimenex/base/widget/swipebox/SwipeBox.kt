package com.mimenex.base.widget.swipebox

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * A row that slides sideways by up to [goalValue] to uncover [swipeContent] behind it.
 * States: 0 closed, 1 opened to the start (content moved left, EndToStart),
 * 2 opened to the end (StartToEnd). [content] gets the state, the offset in px and [goalValue].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeBox(
    modifier: Modifier = Modifier,
    direction: SwipeDirection = SwipeDirection.EndToStart,
    goalValue: Dp,
    swipeContent: @Composable (SwipeableState<Int>, Dp) -> Unit,
    content: @Composable (SwipeableState<Int>, Float, Dp) -> Unit,
) {
    val state = rememberSwipeableState(0)
    val goalPx = with(LocalDensity.current) { goalValue.toPx() }
    val anchors = buildMap {
        put(0f, 0)
        if (direction != SwipeDirection.StartToEnd) put(-goalPx, 1)
        if (direction != SwipeDirection.EndToStart) put(goalPx, 2)
    }
    val offset = state.offset.value
    Box(
        modifier = modifier.swipeable(
            state = state,
            anchors = anchors,
            orientation = Orientation.Horizontal,
            thresholds = { _, _ -> FractionalThreshold(0.3f) },
        )
    ) {
        Box(Modifier.align(if (offset > 0f) Alignment.CenterStart else Alignment.CenterEnd)) {
            swipeContent(state, goalValue)
        }
        Box(Modifier.offset { IntOffset(offset.roundToInt(), 0) }) {
            content(state, offset, goalValue)
        }
    }
}
