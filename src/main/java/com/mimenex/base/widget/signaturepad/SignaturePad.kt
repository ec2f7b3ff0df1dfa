/*
 * Draws a freehand signature on a bordered, fixed-height canvas by adding pointer drags to an
 * Android Path held in a SignaturePadState. The color-and-dp overload only builds a stroke Paint
 * and passes it to the Paint overload. In that overload, a drag start moves the path to the touch
 * point, and each drag move stores the latest position in Compose state. That state change redraws
 * the canvas, which adds the segment and draws the path.
 */
package com.mimenex.base.widget.signaturepad

import android.graphics.Paint
import android.graphics.Path
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.RequestDisallowInterceptTouchEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SignaturePad(
    modifier: Modifier = Modifier,
    state: SignaturePadState = rememberSignaturePadState(),
    color: Color = Color.Black,
    strokeWidth: Dp = 4.dp
) {
    val paint = Paint()
    val density = LocalDensity.current
    // Converts dp to pixels with the current density, so 4.dp at a density of 2.0 gives a stroke 8
    // px wide.
    paint.strokeWidth = with(density) { strokeWidth.toPx() }
    paint.color = color.toArgb()
    paint.style = Paint.Style.STROKE
    paint.strokeCap = Paint.Cap.ROUND
    paint.strokeJoin = Paint.Join.ROUND
    SignaturePad(modifier, state, paint)
}

@Composable
fun SignaturePad(
    modifier: Modifier = Modifier,
    state: SignaturePadState = rememberSignaturePadState(),
    paint: Paint,
) {
    // Last point reached by the current drag, null when no drag is in progress
    var dragPosition: Offset? by remember { mutableStateOf(null) }
    RequestDisallowInterceptTouchEvent().invoke(false)
    // Passes the paint to the state inside an effect keyed on the Paint instance, so the
    // assignment runs again whenever a different instance arrives.
    LaunchedEffect(paint) {
        state.paint = paint
    }
    // Clipping keeps strokes near the edge inside the pad, and the caller's modifier is chained
    // after the built-in size, clip, border and input handling.
    val padModifier: Modifier = Modifier
        .fillMaxWidth()
        .height(200.dp)
        .clipToBounds()
        .border(1.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(4.dp))
        .pointerInput(Unit) {
            // Each drag start begins a new subpath with moveTo, so separate strokes are not
            // joined. For example, starting at (10, 20) and dragging to (30, 40) stores (30, 40),
            // and the next frame draws a line from (10, 20) to (30, 40). Ending the drag clears
            // the position, so nothing more is added.
            detectDragGestures(
                onDragStart = { offset ->
                    state.currentValue.moveTo(offset.x, offset.y)
                },
                onDragEnd = {
                    dragPosition = null
                },
                onDrag = { change, _ ->
                    dragPosition = Offset(change.position.x, change.position.y)
                }
            )
        }
        .then(modifier)
    Canvas(modifier = padModifier, onDraw = {
        state.setSize(this.size)
        val nativeCanvas = this.drawContext.canvas.nativeCanvas
        dragPosition?.let {
            // The path grows during drawing rather than in the gesture callback: each frame that
            // finds a non-null dragPosition adds one segment to the shared path.
            state.currentValue.lineTo(it.x, it.y)
            nativeCanvas.drawPath(state.currentValue, paint)
        }
        nativeCanvas.drawPath(state.currentValue, paint)
    })
}

/**
 * Remembers a state around the given path, which is a new empty Path by default.
 */
@Composable
fun rememberSignaturePadState(
    path: Path = Path(),
): SignaturePadState = remember { SignaturePadState(path) }
