// Stand-in for the swipe actions box (com.linversion.swipe; working replacement).
// Dragging the content sideways by at least swipeThreshold opens it on the actions of that side (start actions when
// dragged right, end actions when dragged left), shown as cells of the action's background with its icon; tapping a
// cell runs its onSwipe and, when the action isUndo, closes the box again. A shorter drag springs back.
package com.linversion.swipe

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** One action of a [SwipeableActionsBox]. */
class SwipeAction(
    val onSwipe: () -> Unit,
    val icon: @Composable () -> Unit,
    val background: Color,
    val iconSize: Dp = 24.dp, // the cells are ActionWidth wide and as tall as the content; the icon lays itself out
    val isUndo: Boolean = false,
)

private val ActionWidth = 72.dp

@Composable
fun SwipeableActionsBox(
    modifier: Modifier = Modifier,
    startActions: List<SwipeAction> = emptyList(),
    endActions: List<SwipeAction> = emptyList(),
    swipeThreshold: Dp = 40.dp,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    val offset = remember { Animatable(0f) }
    val startMax = with(density) { (ActionWidth * startActions.size).toPx() }
    val endMax = with(density) { (ActionWidth * endActions.size).toPx() }
    val threshold = with(density) { swipeThreshold.toPx() }

    fun settle(target: Float) = scope.launch { offset.animateTo(target) }

    Box(modifier) {
        Row(Modifier.matchParentSize()) {
            startActions.forEach { ActionCell(it) { it.onSwipe(); if (it.isUndo) settle(0f) } }
            Box(Modifier.weight(1f))
            endActions.forEach { ActionCell(it) { it.onSwipe(); if (it.isUndo) settle(0f) } }
        }
        Box(
            Modifier
                .offset { IntOffset(offset.value.roundToInt(), 0) }
                .draggable(
                    orientation = Orientation.Horizontal,
                    state = rememberDraggableState { delta ->
                        scope.launch { offset.snapTo((offset.value + delta).coerceIn(-endMax, startMax)) }
                    },
                    onDragStopped = {
                        val value = offset.value
                        settle(
                            when {
                                value >= minOf(threshold, startMax) && startMax > 0f -> startMax
                                value <= -minOf(threshold, endMax) && endMax > 0f -> -endMax
                                else -> 0f
                            }
                        )
                    },
                )
        ) {
            content()
        }
    }
}

@Composable
private fun ActionCell(action: SwipeAction, onClick: () -> Unit) {
    Box(
        Modifier
            .width(ActionWidth)
            .fillMaxHeight()
            .background(action.background)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        action.icon()
    }
}
