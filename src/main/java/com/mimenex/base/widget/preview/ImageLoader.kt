/*
 * Three composable helpers turn a preview source into something a viewer can show: a Coil painter
 * at the source's full size, a content model that plays a video, and a region decoder built from
 * an input stream. The decoder helper keeps its result in Compose state and rebuilds it on an IO
 * thread whenever the stream changes. It releases the old decoder when the stream changes and the
 * current one when the composable leaves composition.
 */
package com.mimenex.base.widget.preview

import android.graphics.BitmapRegionDecoder
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.blankj.utilcode.util.ScreenUtils
import com.origeek.imageViewer.viewer.ComposeModel
import com.origeek.imageViewer.viewer.ImageDecoder
import com.origeek.imageViewer.viewer.ROTATION_0
import io.sanghun.compose.video.RepeatMode
import io.sanghun.compose.video.VideoPlayer
import io.sanghun.compose.video.controller.VideoPlayerControllerConfig
import io.sanghun.compose.video.uri.VideoPlayerMediaItem
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 将图片地址加载为原始尺寸的Painter
 */
@Composable
fun rememberCoilImagePainter(image: Any): Painter {
    // Size.ORIGINAL makes Coil decode at the image's own pixel dimensions rather than scaling to
    // the layout size.
    return rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current).data(image).size(coil.size.Size.ORIGINAL).build()
    )
}

/**
 * 显示视频播放view
 */
@Composable
fun rememberCoilVideoModel(image: DrawableItem) = ComposeModel {
    // The screen width and app height are reported as the content's intrinsic size, so the video
    // is laid out like a screen-sized image.
    updateIntrinsicSize(
        IntSize(
            ScreenUtils.getScreenWidth(),
            ScreenUtils.getAppScreenHeight()
        )
    )
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        val mediaItems = if (image.path.startsWith("http://") || image.path.startsWith("https://")) {
            listOf(
                VideoPlayerMediaItem.NetworkMediaItem(
                    image.path,
                    MediaMetadata.Builder().build(),
                    MimeTypes.APPLICATION_MP4,
                )
            )
        } else {
            listOf(VideoPlayerMediaItem.StorageMediaItem(image.uri!!))
        }
        VideoPlayer(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            mediaItems = mediaItems,
            handleLifecycle = true,
            autoPlay = true,
            usePlayerController = true,
            controllerConfig = VideoPlayerControllerConfig(
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                5_000,
                true,
            ), volume = 0.5f,
            repeatMode = RepeatMode.NONE,
            enablePip = false,
            handleAudioFocus = false
        )
    }
}

/**
 * 为图片流创建区域解码器，可指定旋转角度和延迟
 */
@Composable
fun rememberDecoderImagePainter(
    inputStream: InputStream,
    rotation: Int = ROTATION_0,
    delay: Long? = null
): ImageDecoder? {
    // Holds null until decoding finishes and stays null if decoding fails, so callers must handle
    // a null result.
    var decoder by remember { mutableStateOf<ImageDecoder?>(null) }
    // Keyed on the stream, so a new stream cancels the previous load and drops the old decoder
    // before decoding again.
    LaunchedEffect(inputStream) {
        decoder?.release()
        decoder = null
        launch(Dispatchers.IO) {
            // An optional pause before decoding; for example, 300 waits 300 ms.
            delay?.let { delay(it) }
            val result = try {
                // API 31 and later use the overload without the isShareable flag, and older
                // versions pass false for it.
                if (Build.VERSION.SDK_INT >= 31) {
                    BitmapRegionDecoder.newInstance(inputStream)
                } else {
                    BitmapRegionDecoder.newInstance(
                        inputStream,
                        false
                    )
                }
            } catch (e: Exception) {
                // A failure is printed and yields null, so the state remains null.
                e.printStackTrace()
                null
            }?.let {
                ImageDecoder(it, rotation)
            }
            // NonCancellable lets this Main-thread handoff run even after cancellation, so a
            // decoder built for a stale stream is released rather than published.
            val job = coroutineContext.job
            withContext(NonCancellable + Dispatchers.Main) {
                if (job.isActive) decoder = result else result?.release()
            }
        }
    }
    // The Unit key runs this once, and disposal releases whichever decoder is current at that
    // moment.
    DisposableEffect(Unit) {
        onDispose {
            decoder?.release()
        }
    }
    return decoder
}
