/*
 * Holds shopping-mall grid pieces and scan callbacks. shoppingMallItem draws one product card;
 * ShoppingListItemContent finds an item's position in shoppinglist and hands it to
 * ShoppingMallItemContent; ContentWithOnlyVideo plays a banner video muted and reports playback
 * through a listener. The two small classes wrap handleScanResult and showScanFailHud as suspend
 * functions of a CoroutineScope, so they can be passed wherever a coroutine block is expected.
 */
package com.mimenex.shoppingMall.view

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.shoppingMall.model.ShoppingHome
import com.mimenex.shoppingMall.viewmodel.ShoppingListViewModel
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel
import io.sanghun.compose.video.RepeatMode
import io.sanghun.compose.video.VideoPlayer
import io.sanghun.compose.video.uri.VideoPlayerMediaItem
import kotlinx.coroutines.CoroutineScope

/**
 * 商城商品格子：封面（跳过视频地址）、名称、促销/简介。
 */
@Composable
fun shoppingMallItem(name: String, subtitle: String, iconUrl: String, index: Int, itemClick: (Int) -> Unit) {
    // The click comes before the rounded background and clip, so taps land on the whole card
    // rectangle while drawing is rounded.
    Column(
        modifier = Modifier
            .debouncedClickable { itemClick(index) }
            .background(Color(0xFFFFFFFF), RoundedCornerShape(5.xfdp))
            .clip(RoundedCornerShape(5.xfdp)),
    ) {
        Box(modifier = Modifier.fillMaxWidth().height(140.xfdp), contentAlignment = Alignment.Center) {
            AsyncImage(
                model = iconUrl.split(",").firstOrNull { !it.contains("mp4") },
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        Text(name, modifier = Modifier.padding(start = 10.xfdp, top = 6.xfdp, end = 10.xfdp), color = Color(0xFF333333), fontSize = 15.xfsp)
        // The subtitle is held to one line with an ellipsis, while the name above has no line
        // limit.
        Text(
            subtitle,
            modifier = Modifier.padding(start = 10.xfdp, top = 6.xfdp, end = 10.xfdp, bottom = 10.xfdp),
            color = Color(0xFFA28989), fontSize = 12.xfsp, overflow = TextOverflow.Ellipsis, maxLines = 1
        )
    }
}

/**
 * 商品列表中的一项，按其在 shoppinglist 中的位置交给 [ShoppingMallItemContent]。
 */
@Composable
internal fun LazyGridItemScope.ShoppingListItemContent(
    item: ShoppingHome,
    unifyViewModel: ShoppingMallViewModel,
    shoppingListViewModel: ShoppingListViewModel
) {
    val items = shoppingListViewModel.shoppinglist
    // indexOf matches by equals and returns the first hit, or -1 if the item has left
    // shoppinglist; it scans the list on each composition. The built function is invoked at once
    // with this grid scope and that index.
    ShoppingMallItemContent(items, unifyViewModel, shoppingListViewModel)(this, items.indexOf(item))
}

/**
 * 轮播中的视频：静音自动播放，播放状态经 [ContentWithOnlyVideoPlayingListener] 回传。
 */
@Composable
internal fun ContentWithOnlyVideo(modifier: Modifier, url: String, onVideoStateChange: (Boolean) -> Unit) {
    // Autoplays muted with no controls and RepeatMode.NONE, so each clip plays once;
    // handleLifecycle lets the player follow the host lifecycle. playerInstance attaches the
    // listener that turns playback changes into onVideoStateChange calls.
    VideoPlayer(
        mediaItems = listOf(VideoPlayerMediaItem.NetworkMediaItem(url = url)),
        modifier = modifier,
        handleLifecycle = true,
        autoPlay = true,
        usePlayerController = false,
        volume = 0f,
        repeatMode = RepeatMode.NONE,
        onCurrentTimeChanged = ContentWithOnlyVideoPositionLambda,
        playerInstance = { addAnalyticsListener(ContentWithOnlyVideoPlayingListener(onVideoStateChange)) },
    )
}

/** 扫码得到内容：按类型领红包或查防伪码 */
internal class ScanPartsSaveBlock(
    private val shoppingListViewModel: ShoppingListViewModel,
    private val value: String,
    private val unifyViewModel: ShoppingMallViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the block only forwards to handleScanResult with the
     * captured values.
     */
    override suspend fun invoke(scope: CoroutineScope) = handleScanResult(shoppingListViewModel, value, unifyViewModel)
}

/** 扫码结果为空：提示扫码失败 */
internal class ScanViewUpdateBlock(
    private val localView: View,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    /**
     * Also ignores its scope and only forwards the captured view and context to showScanFailHud.
     */
    override suspend fun invoke(scope: CoroutineScope) = showScanFailHud(localView, context)
}
