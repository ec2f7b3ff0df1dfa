/*
 * Wraps content in a full-size box with Material pull-to-refresh: dragging down inside it calls
 * onRefresh, and an indicator shows while refreshing is true.
 */
package com.mimenex.base.widget.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@SuppressLint("ComposableModifierFactory")
@ExperimentalMaterialApi
@Composable
fun SwipeToRefreshLayout(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    content: @Composable () -> Unit
) {
    // Remembers pull progress across recompositions; refreshing is supplied by the caller rather
    // than tracked here.
    val state = rememberPullRefreshState(refreshing, onRefresh)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(state),
        contentAlignment = Alignment.TopStart
    ) {
        content()
        // Drawn after content so it sits on top, centered; the positional arguments are a white
        // background, a red content colour and scaling enabled.
        PullRefreshIndicator(refreshing, state, Modifier.align(Alignment.TopCenter), Color.White, Color.Red, true)
    }
}
