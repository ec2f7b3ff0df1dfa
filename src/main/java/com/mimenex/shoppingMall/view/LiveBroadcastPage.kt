/*
 * Shows a screen of live broadcasts as a two-column grid of cards, with a toolbar and a snackbar
 * host. LiveBroadcastViewMode supplies the list and a page counter: scrolling to the bottom raises
 * the page and asks it for that page. ShoppingMallViewModel is given NavActions built from the
 * NavHostController and carries out back and forward navigation. Tapping a card logs a view, then
 * opens the live URL or the playback URL in the shopping web view; a card with no playback URL
 * shows a snackbar instead.
 */
package com.mimenex.shoppingMall.view

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.shoppingMall.model.LiveBroadcastItem
import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.LiveBroadcastViewMode
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel
import kotlinx.coroutines.launch

@Composable
fun LiveBroadcastPage(navController: NavHostController) {
    val model = hiltViewModel<ShoppingMallViewModel>()
    // The NavActions instance is remembered per navController, so each recomposition hands the
    // same object to setupNavActions.
    val actions = remember(navController) { NavActions(navController) }
    model.setupNavActions(actions)
    val snackState = remember { SnackbarHostState() }
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // A second view model, separate from the navigation one, that owns the broadcast list and the
    // page counter.
    val liveMode = hiltViewModel<LiveBroadcastViewMode>()




    /**
     * 监听滚动状态变化
     */
    LaunchedEffect(scrollState.value, scrollState.maxValue) {
        // The effect reruns whenever the scroll offset or the scroll range changes. A range of 0
        // means there is nothing to scroll, and that case is skipped. Example: on page 1 the user
        // reaches the bottom, so page becomes 2 and getliveStream(2) runs. Once more items arrive
        // the range grows, so the next page is requested only at the new bottom.
        if (scrollState.maxValue != 0 && scrollState.value >= scrollState.maxValue) {
            liveMode.liveBroadcastPage.value = liveMode.liveBroadcastPage.value + 1
            liveMode.getliveStream(liveMode.liveBroadcastPage.value)
        }
    }
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        topBar = {
            XFToolbar(
                title = "直播列表",
                backgroundColor = Color.White,
                showBack = true,
                onBackClick = {
                    model.navigateUp()
                }
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackState
            )
        }) { rootPadding ->

        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(rootPadding)
            .background(Color.White)) {
            // While the list is empty, ItemEmpty is shown and scrollState is not attached to any
            // content, so the paging effect cannot fire.
            if (liveMode.liveBroadcastList.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .debouncedClickable { }
                        .background(Color(0xFFF8F8F8))
                ) {


                    // A lazy grid inside a verticalScroll parent cannot be measured with unbounded
                    // height, so heightIn caps it at 3000.xfdp.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier
                            .heightIn(max = 3000.xfdp)
                            .padding(start = 15.xfdp, end = 15.xfdp)
                            .onGloballyPositioned { }
                            .pointerInput(null) {
                                detectDragGestures { _, _ -> }
                            },
                        verticalArrangement = Arrangement.spacedBy(10.xfdp),
                        horizontalArrangement = Arrangement.spacedBy(10.xfdp),
                    ) {
                        // key(item) ties each cell's composition to the item value, not to its
                        // position in the list.
                        itemsIndexed(
                            liveMode.liveBroadcastList,
                        ) { index, item ->
                            key(item) {
                                // The index passed back by the card is ignored; the lambda uses
                                // the captured item.
                                liveBroadcastItem(item, index) {
                                    // The view is logged before navigating, for every state,
                                    // including state 0, which does not navigate.
                                    liveMode.getaddViewLog(item.liveId)
                                    if (item.liveState == 1) {
                                        // Uri.encode keeps any ?, & or / inside the target URL
                                        // from breaking the url query parameter of the route.
                                        model.navigateTo(
                                            route = DestShoppingMall.ShoppingWebView.route + "?url=" + Uri.encode(item.liveUrl)
                                        )
                                    } else if (item.liveState == 2) {
                                        // A null playbackUrl and an empty one are treated alike,
                                        // and both lead to the snackbar.
                                        if ((item.playbackUrl ?: "") != "") {
                                            model.navigateTo(
                                                route = DestShoppingMall.ShoppingWebView.route + "?url=" + Uri.encode(item.playbackUrl)
                                            )
                                        } else {
                                            // showSnackbar suspends, so it runs in the
                                            // composition's coroutine scope rather than in the
                                            // click handler itself.
                                            scope.launch {
                                                snackState.showSnackbar(
                                                    message = "暂无直播回放",
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                ItemEmpty()
            }
        }
    }

}

/**
 * Draws one card at a fixed width of 168.xfdp. It has a 125.xfdp cover image with a state badge
 * laid over it, then the description text. Any tap calls itemClick with the card's index.
 */
@Composable
fun liveBroadcastItem(items: LiveBroadcastItem, index: Int, itemClick: (muen: Int) -> Unit) {
    Column(
        modifier = Modifier
            .width(168.xfdp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.xfdp)
            )
            .clip(RoundedCornerShape(8.xfdp))
            .debouncedClickable { itemClick(index) },
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(125.xfdp)
        ) {
            AsyncImage(
                model = items.coverImgUrl1,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
                contentScale = ContentScale.FillBounds,
            )
            // Only liveState values 0, 1 and 2 get a badge; any other value leaves the cover
            // without an overlay.
            when (items.liveState) {
                0 -> {
                    liveStateView("预告", items.liveDateStr, items.liveState, 0xFFE2202B)
                }

                1 -> {
                    liveStateView("直播中", items.liveDateStr, items.liveState, 0xFFFFB400)
                }

                2 -> {
                    liveStateView("回放", items.liveDateStr, items.liveState, 0xFF2A93FF)
                }
            }
        }
        // The text block is left out entirely when liveDescribe is null.
        items.liveDescribe?.let { content ->
            Text(
                text = content,
                modifier = Modifier.padding(
                    start = 11.xfdp,
                    top = 10.xfdp,
                    end = 18.xfdp,
                    bottom = 19.xfdp
                ),
                color = Color(0xFF333333),
                fontSize = 14.xfsp,
            )
        }
    }
}

/**
 * Draws the translucent strip across the top of the cover, holding a colored title badge. The
 * colors Long is read as an ARGB value by Color(Long).
 */
@Composable
fun liveStateView(title: String, other: String, type: Int, colors: Long) {
    Row(
        modifier = Modifier

            .fillMaxWidth()
            .background(
                color = Color(0x80000000),
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
            )
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The badge is rounded only at top-left and bottom-right, so it sits in the card's corner.
        // Type 0 uses a start padding of 6 where the other types use 8.
        Text(
            title,
            modifier = Modifier
                .background(
                    color = Color(colors),
                    shape = RoundedCornerShape(topStart = 8.dp, bottomEnd = 8.dp)
                )
                .clip(RoundedCornerShape(topStart = 8.dp, bottomEnd = 8.dp))
                .padding(
                    start = if (type == 0) 6.xfdp else 8.xfdp,
                    top = 4.xfdp,
                    end = 6.xfdp,
                    bottom = 4.xfdp
                ), color = Color(0xFFFFFFFF),
            fontSize = 12.xfsp
        )
        // Only type 0 shows the second text, which the item passes as liveDateStr.
        if (type == 0) {
            Text(
                text = other, modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 5.xfdp), color = Color(0xFFFFFFFF),
                fontSize = 11.xfsp
            )
        }
    }
}
