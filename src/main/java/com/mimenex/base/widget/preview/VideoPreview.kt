/*
 * Shows a full-screen video player overlay, with a centred title and a back button on top, only
 * while the caller's isShow state holds true. The mode value decides whether videoUrl is played as
 * a network URL or as a local file path, wrapped into the single media item given to VideoPlayer.
 * The back button debounces taps and, after a short delay, sets isShow to false, so the next
 * recomposition drops the whole overlay. The caller owns isShow and shows the preview again by
 * setting it back to true.
 */
package com.mimenex.base.widget.preview

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import com.mimenex.base.R
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import io.sanghun.compose.video.RepeatMode
import io.sanghun.compose.video.VideoPlayer
import io.sanghun.compose.video.controller.VideoPlayerControllerConfig
import io.sanghun.compose.video.uri.VideoPlayerMediaItem
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *  超简化预览页，仅支持视频文件播放，支持本地文件资源，支持网络资源
 *
 *  @param isShow 状态值（是否显示）
 *  @param mode 0 网络视频 1 本地文件
 *  @param videoUrl 媒体文件地址 （网络URL地址/本地文件路径）
 *
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoPreview(
    isShow: MutableState<Boolean>,
    mode: Int = 0,
    videoUrl: String
) {
    // When isShow turns false, everything below leaves composition, including the remembered click
    // time, which starts again at 0 on the next show.
    if (isShow.value) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Both known modes declare MP4 as the MIME type, whatever the actual content is.
            val item = when (mode) {
                0 -> {
                    VideoPlayerMediaItem.NetworkMediaItem(
                        mediaMetadata = MediaMetadata.Builder().build(),
                        mimeType = MimeTypes.APPLICATION_MP4,
                        url = videoUrl
                    )
                }

                1 -> {
                    VideoPlayerMediaItem.StorageMediaItem(
                        mediaMetadata = MediaMetadata.Builder().build(),
                        mimeType = MimeTypes.APPLICATION_MP4,
                        storageUri = Uri.fromFile(File(videoUrl))
                    )
                }

                else -> {
                    // Any mode other than 0 or 1 ignores videoUrl and builds a network item whose
                    // URL is empty.
                    VideoPlayerMediaItem.NetworkMediaItem(
                        mediaMetadata = MediaMetadata.Builder().build(),
                        mimeType = MimeTypes.APPLICATION_MP4,
                        url = ""
                    )
                }
            }

            // With autoPlay false, playback waits for the user to press play. With repeatMode
            // NONE, it stops at the end. With handleLifecycle true, the player follows the host
            // lifecycle.
            VideoPlayer(
                modifier = Modifier.fillMaxSize(),
                mediaItems = listOf(
                    item
                ),
                handleLifecycle = true,
                autoPlay = false,
                usePlayerController = true,
                enablePip = false,
                handleAudioFocus = false,
                controllerConfig = VideoPlayerControllerConfig(
                    false, false, true, false, false,
                    false, false, false, false, false, 5000, true
                ),
                volume = .5f,
                repeatMode = RepeatMode.NONE
            )

            // Declared after VideoPlayer, so this bar is drawn over the video. statusBarsPadding
            // keeps it below the status bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
            ) {
                // The 70 units of side padding leave room for the back button, so the centred
                // title never runs under it.
                Text(
                    text = "预览",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 70.xfdp, end = 70.xfdp)
                        .align(Alignment.Center),
                    color = Color.White,
                    fontSize = 16.xfsp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.xfsp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // Remembered inside the overlay, so it survives recompositions but not hiding the
                // preview.
                val lastClickTime = remember {
                    mutableLongStateOf(0L)
                }

                // A tap is accepted only if more than 500 ms have passed since the last stored
                // tap. Rejected taps also store their time, so rapid tapping keeps pushing the
                // window forward. For example, with taps at 1000, 1300 and 1900: 1000 is accepted
                // (500 > 0), 1300 is rejected (800 is not > 1000), and 1900 is rejected (1400 is
                // not > 1300).
                IconButton(
                    onClick = {
                        // 500ms 防抖，关闭前延迟 220ms
                        val currentTime = System.currentTimeMillis()
                        if ((currentTime - 500) > lastClickTime.longValue) {
                            lastClickTime.longValue = currentTime
                            // A fresh MainScope is created for each accepted tap. Its coroutine
                            // runs on the main dispatcher, so the state writes below happen on the
                            // main thread.
                            val mainScope = MainScope()
                            mainScope.launch {
                                delay(220)
                                isShow.value = false
                                // Stores the accepted tap's time again, replacing any later time
                                // that a rejected tap wrote during the delay.
                                lastClickTime.longValue = currentTime
                            }
                        } else {
                            // Refreshing the time here is what makes the debounce window slide
                            // with every rapid tap.
                            lastClickTime.longValue = currentTime
                        }
                    },
                    modifier = Modifier
                        .padding(start = 2.xfdp)
                        .height(38.xfdp)
                        .width(38.xfdp)
                        .align(Alignment.TopStart),
                    content = {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_mimenex_return),
                            contentDescription = "返回",
                            modifier = Modifier
                                .fillMaxSize()
                        )
                    }
                )
            }
        }
    }
}
