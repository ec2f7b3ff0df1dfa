/*
 * Builds a collapsing top bar where the navigation icon stays in place and the title block shrinks
 * from its measured height to zero as the scroll state's height offset falls. The measured title
 * height is written back to the shared scroll state as its offset limit, which tells the scroll
 * behaviour how far the bar can collapse. The collapsed fraction sets both the background blend
 * and the value passed to the callback.
 */
package com.mimenex.base.widget.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

class CollapsibleAppBarLayoutColors(val containerColor: Color, val collapsedContainerColor: Color)

/**
 * A top bar: [navigationIcon] stays, the [title] block below it collapses as the content scrolls
 * ([scrollBehavior]). The background goes from containerColor to collapsedContainerColor with the
 * collapsed fraction, which is also reported to [onCollapsedFractionChanged].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollapsibleAppBarLayout(
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    colors: CollapsibleAppBarLayoutColors,
    onCollapsedFractionChanged: (Float) -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    val state = scrollBehavior?.state
    // Without a scroll behaviour the fraction stays 0, so the bar keeps the expanded colour and
    // full title height.
    val fraction = state?.collapsedFraction ?: 0f
    LaunchedEffect(fraction) { onCollapsedFractionChanged(fraction) }
    Column(modifier.background(lerp(colors.containerColor, colors.collapsedContainerColor, fraction))) {
        navigationIcon()
        Layout(content = title, modifier = Modifier.clipToBounds()) { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints.copy(minHeight = 0, maxHeight = Constraints.Infinity)) }
            val fullHeight = placeables.maxOfOrNull { it.height } ?: 0
            // Writes the limit only when it differs, so a 120 px title sets it to -120 once and
            // later measures leave the state alone.
            if (state != null && state.heightOffsetLimit != -fullHeight.toFloat()) state.heightOffsetLimit = -fullHeight.toFloat()
            // heightOffset runs from 0 down to the limit, so with a 120 px title and an offset of
            // -30 the visible height is 90, clamped to 0..120.
            val height = (fullHeight + (state?.heightOffset ?: 0f)).roundToInt().coerceIn(0, fullHeight)
            // Placing at height - fullHeight shifts the title up (y = -30 in that example) so its
            // bottom edge stays in view, and clipToBounds hides the part above.
            layout(constraints.maxWidth, height) { placeables.forEach { it.place(0, height - fullHeight) } }
        }
    }
}
