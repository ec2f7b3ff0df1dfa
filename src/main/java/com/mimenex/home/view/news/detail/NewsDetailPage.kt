/*
 * Shows the detail page for one news item, which is either a video or HTML content, with a share
 * sheet and a bottom bar for likes and shares. NewsDetailPage gets NewsDetailViewModel from Hilt,
 * passes it the navigation actions and the id from param, then reads newsItem back from it to
 * choose between ContentVideo and ContentWebView. One boolean state, shareItem, ties the bottom
 * bar to the share sheet: the share button sets it and any choice or dismissal of the sheet clears
 * it. Opening the WeChat share depends on the model having built a share message.
 */
package com.mimenex.home.view.news.detail

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.share.ShareBottomSheetCompose
import com.mimenex.base.share.ShareMaster
import com.mimenex.base.share.ShareableItem
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.webview.rememberWebViewWithLifecycle
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.home.model.response.NewsItem
import com.mimenex.home.view.news.NewsDetailBottomNavigation
import io.sanghun.compose.video.RepeatMode
import io.sanghun.compose.video.VideoPlayer
import io.sanghun.compose.video.controller.VideoPlayerControllerConfig
import io.sanghun.compose.video.uri.VideoPlayerMediaItem
import kotlinx.coroutines.launch

/**
 * Nothing below the toolbar is drawn until the model has a newsItem, so the page starts as a white
 * area under the toolbar while setNewsId does its work.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewsDetailPage(
    navController: NavHostController,
    param: String,
) {
    val model: NewsDetailViewModel = hiltViewModel()
    // Keyed on navController, so the same NavActions object is kept across recompositions until
    // the controller changes.
    val actions = remember(navController) {
        NavActions(navController)
    }
    // This call is not in an effect, so it runs again on every recomposition with that same
    // remembered NavActions.
    model.setupNavActions(actions)
    // The Unit key makes this run once, when the page enters composition, and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        model.setNewsId(param)
    }
    val newsItem = model.newsItem

    val coroutineScope = rememberCoroutineScope()
    // The flag is remembered in this composition only, so it resets to false if the page leaves
    // the composition.
    val shareItem = remember {
        mutableStateOf(false)
    }

    // While the flag is true the sheet stays shown. Each path out of it (dismissal or any
    // selection) sets the flag back to false before handling the choice.
    if (shareItem.value) {
        ShareBottomSheetCompose(
            "分享",
            onDismissRequest = {
                shareItem.value = false
            },
            onSelectItem = { item ->
                shareItem.value = false
                when (item) {
                    ShareableItem.WechatFriend -> {
                        // The true argument asks for the friends message and false asks for the
                        // timeline message below. A null result means there is nothing to share,
                        // so the sheet just closes.
                        val shareable = model.createWechatShareMsg(true)
                        if (shareable != null) {
                            // The scope comes from rememberCoroutineScope, so a share still
                            // running is cancelled when the page leaves the composition.
                            coroutineScope.launch {
                                ShareMaster.shareToFriends(shareable)
                            }
                        }
                    }

                    // The timeline path is the same as the friends path above, except it uses
                    // false and shareToMoments.
                    ShareableItem.WechatTimeline -> {
                        val shareable = model.createWechatShareMsg(false)
                        if (shareable != null) {
                            coroutineScope.launch {
                                ShareMaster.shareToMoments(shareable)
                            }
                        }
                    }

                    else -> {}
                }
            },
        )
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        topBar = {
            XFToolbar(
                title = "资讯宣传",
                showBack = true,
                backgroundColor = Color.White,
                onBackClick = {
                    model.onBackClicked()
                }
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.White)
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both branches give their content weight(1f). The content takes the height left
                // over after the divider and bottom navigation are measured, so those two stay
                // pinned to the bottom.
                if (newsItem != null) {
                    if (newsItem.isVideoType) {
                        ContentVideo( modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f), item =newsItem)
                    } else {
                        ContentWebView( modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f), item =newsItem)
                    }
                    // A 1-unit divider drawn in white with a light ambient shadow, so the edge
                    // comes from the shadow and not from the line itself.
                    HorizontalDivider(
                        modifier = Modifier
                            .shadow(
                                2.xfdp,
                                ambientColor = Color(0xFFEEEEEE),
                            ),
                        thickness = 1.xfdp,
                        color = Color.White
                    )
                    // The like callback gets the newsItem captured in this composition. The share
                    // callback only raises the flag, which makes the sheet appear on the next
                    // composition.
                    NewsDetailBottomNavigation(
                        item = newsItem,
                        onLikeClicked = { model.onLikeClicked(newsItem) },
                        onSharedClicked = {
                            shareItem.value = true
                        },
                    )
                }
            }
        })
}

/**
 * Null title or time are shown as empty text. A null infoVideo becomes an empty URL, so the player
 * is still built with one media item.
 */
@Composable
fun ContentVideo(modifier: Modifier = Modifier,item: NewsItem) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 15.xfdp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = item.infoTitle?:"",
            modifier = Modifier.padding(top = 10.xfdp),
            fontSize = 15.xfsp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = item.createTime?: "",
            modifier = Modifier.padding(top = 10.xfdp),
            color = Color(0xFF999999),
            fontSize = 13.xfsp
        )
        // The player takes the full width and a 16:9 height under the title and time. It starts
        // playing by itself at half volume and plays once, since repeatMode is NONE. Of the
        // controller switches set here, only the current and total time and the fullscreen button
        // are turned on.
        VideoPlayer(
            mediaItems = listOf(
                VideoPlayerMediaItem.NetworkMediaItem(
                    url = item.infoVideo?:"",
                )
            ),
            usePlayerController = true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.xfdp)
                .aspectRatio(16f / 9f),
            volume = 0.5f,
            handleLifecycle = true,
            autoPlay = true,
            controllerConfig = VideoPlayerControllerConfig(
                showSpeedAndPitchOverlay = false,
                showSubtitleButton = false,
                showCurrentTimeAndTotalTime = true,
                showBufferingProgress = false,
                showForwardIncrementButton = false,
                showBackwardIncrementButton = false,
                showBackTrackButton = false,
                showNextTrackButton = false,
                showRepeatModeButton = false,
                controllerShowTimeMilliSeconds = 5_000,
                controllerAutoShow = true,
                showFullScreenButton = true
            ),
            repeatMode = RepeatMode.NONE, // or RepeatMode.ALL, RepeatMode.ONE
            onCurrentTimeChanged = { },
            enablePip = false,
            handleAudioFocus = true,
            playerInstance = { },
        )
    }
}

/**
 * Draws the same title and time as ContentVideo, with the item's HTML content below them in a
 * WebView.
 */
@Composable
fun ContentWebView(modifier: Modifier = Modifier,item: NewsItem){
    // This is the host Compose view, and only its width is read, when the WebView is measured in
    // the factory below.
    val view = LocalView.current

    val webView = rememberWebViewWithLifecycle()

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 15.xfdp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = item.infoTitle?:"",
            modifier = Modifier.padding(top = 10.xfdp),
            fontSize = 15.xfsp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = item.createTime?: "",
            modifier = Modifier.padding(top = 10.xfdp),
            color = Color(0xFF999999),
            fontSize = 13.xfsp
        )
        // The surface paints the theme background, and the transparent WebView set up below shows
        // it through.
        Surface(color = MaterialTheme.colorScheme.background) {
            // The factory runs only when AndroidView first creates the view, and there is no
            // update block. The HTML that gets loaded is therefore the content of the item present
            // at that moment.
            AndroidView(
                factory = {
                    webView.apply {
                        setBackgroundColor(0x00000000) // 关键！设置WebView背景透明

                        // 3. 关键配置：禁用默认滚动行为
                        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                        // With scroll bars hidden in both directions, the WebView shows no scroll
                        // bar while its own height is set by the weight below.
                        isVerticalScrollBarEnabled = false
                        isHorizontalScrollBarEnabled = false

                        // 启用JavaScript
                        settings.javaScriptEnabled = true

                        // 4. 设置测量模式（关键！）
                        val widthSpec = View.MeasureSpec.makeMeasureSpec(
                            view.width,
                            View.MeasureSpec.EXACTLY
                        )
                        // With EXACTLY on the host width and UNSPECIFIED height, a host 1080 px
                        // wide gives a WebView exactly 1080 px wide whose height is free to grow
                        // with its content.
                        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

                        // Measuring comes before loading. A null content is replaced by the
                        // placeholder text, and the base URL lets relative resource paths in the
                        // HTML resolve.
                        measure(widthSpec, heightSpec)
                        // 加载HTML内容
                        loadDataWithBaseURL(
                            HtmlUtil.getWebBaseUrl(), // 基础URL（用于相对路径资源）
                            HtmlUtil.wrapStyle( item.content?: "无内容"), // HTML内容
                            "text/html",
                            "UTF-8",
                            null
                        )
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 0.dp, vertical = 10.xfdp)
                    .clipToBounds() // 防止WebView超出边界
            )
        }
    }
}
