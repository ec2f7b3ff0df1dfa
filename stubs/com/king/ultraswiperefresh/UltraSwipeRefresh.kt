// Stand-in for UltraSwipeRefresh (com.king.ultraswiperefresh, pull-to-refresh and load-more; working replacement).
// Pulling down calls onRefresh (material3 PullToRefreshBox) when refresh is enabled; scrolling on past the end of the
// content calls onLoadMore (once a gesture) when load-more is enabled and nothing is loading; a spinner shows at the
// bottom while isLoading. Two call forms: (isRefreshing, isLoading, ..., refreshEnabled, loadMoreEnabled) and
// (state, isLoading, ..., enableRefresh, enableLoadMore).
package com.king.ultraswiperefresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

@Composable
fun UltraSwipeRefresh(
    isRefreshing: Boolean,
    isLoading: Boolean,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    refreshEnabled: Boolean = true,
    loadMoreEnabled: Boolean = true,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) = SwipeRefreshBox(modifier, isRefreshing, isLoading, onRefresh, onLoadMore, refreshEnabled, loadMoreEnabled, content)

/**
 * The refreshing state here is a plain Boolean, whereas the library's form of this call takes an
 * UltraSwipeRefreshState.
 */
@Composable
fun UltraSwipeRefresh(
    state: Boolean,
    isLoading: Boolean,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    enableRefresh: Boolean = true,
    enableLoadMore: Boolean = true,
    content: @Composable () -> Unit,
) = SwipeRefreshBox(Modifier, state, isLoading, onRefresh, onLoadMore, enableRefresh, enableLoadMore, content)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SwipeRefreshBox(
    modifier: Modifier,
    isRefreshing: Boolean,
    isLoading: Boolean,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    refreshEnabled: Boolean,
    loadMoreEnabled: Boolean,
    content: @Composable () -> Unit,
) {
    val loadMore by rememberUpdatedState {
        if (loadMoreEnabled && !isLoading && !isRefreshing) onLoadMore()
    }
    val loadMoreConnection = remember {
        object : NestedScrollConnection {
            private var fired = false

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (available.y < 0f && !fired) {
                    fired = true
                    loadMore()
                }
                return Offset.Zero
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                fired = false
                return Velocity.Zero
            }
        }
    }
    val body: @Composable () -> Unit = {
        Box(Modifier.nestedScroll(loadMoreConnection)) {
            content()
            if (isLoading) {
                CircularProgressIndicator(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(8.dp)
                )
            }
        }
    }
    if (refreshEnabled) {
        PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onRefresh, modifier = modifier) { body() }
    } else {
        Box(modifier) { body() }
    }
}
