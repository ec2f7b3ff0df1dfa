/*
 * Shows a modal bottom sheet with one centred row per entry in mediaSource and a red cancel row at
 * the bottom. Each row is wrapped in MediaSourceContainer, and when that container invokes
 * onGranted the row asks the media selection manager to trigger it. Results come back through the
 * manager's MediaContractObserver, which receives the four image and video callbacks. Cancelling
 * first animates the sheet closed and only then reports dismissal.
 */
package com.mimenex.base.widget.media

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.mimenex.base.R
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

import kotlinx.coroutines.launch

/**
 * 底部弹窗
 */
@Composable
fun MediaSelectionBottomSheet(
    mediaSource: List<MediaSource> = listOf(MediaSource.MediaImageCamera, MediaSource.MediaImageGalley),
    onImageCameraCallback: ((MediaResult) -> Unit)? = null,
    onImageGalleryCallback: ((MediaResult) -> Unit)? = null,
    onVideoCameraCallback: ((MediaResult) -> Unit)? = null,
    onVideoGalleryCallback: ((MediaResult) -> Unit)? = null,
    onDismissRequest: () -> Unit
) {
    // With skipPartiallyExpanded false the sheet may rest half-open, so hide() has to be awaited
    // before calling onDismissRequest.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // This scope is tied to the composition and is needed because sheetState.hide() suspends and
    // cannot run directly in a click handler.
    val scope = rememberCoroutineScope()
    val mediaSelectionManager by lazy { MediaSelectionManager.instance }

    // Insets are limited to the bottom side so the rows clear the navigation bar without extra top
    // padding.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = Color.White,
        contentWindowInsets = { BottomSheetDefaults.windowInsets.only(WindowInsetsSides.Bottom) }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            // Each source gets a divider above its row, so the default two sources plus cancel
            // draw three dividers in total.
            mediaSource.forEach {
                HorizontalDivider(
                    color = Color(0xFFEEEEEE).copy(alpha = .6f),
                )
                MediaSourceContainer(content = {
                    Text(
                        text = it.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(60.xfdp),
                        textAlign = TextAlign.Center,
                        fontSize = 15.xfsp,
                        lineHeight = 60.xfsp
                    )
                }, source = it, onGranted = {
                    mediaSelectionManager.trigger(it)
                })
            }
            HorizontalDivider(
                color = Color(0xFFEEEEEE).copy(alpha = .6f),
            )
            Text(
                stringResource(R.string.cancel),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.xfdp)
                    .debouncedClickable(
                        onClick = {
                            scope
                                .launch { sheetState.hide() }
                                .invokeOnCompletion {
                                    // The hide coroutine can be cancelled, for example by a drag,
                                    // and then the sheet stays visible, so dismissal is reported
                                    // only once it is actually hidden.
                                    if (!sheetState.isVisible) {
                                        onDismissRequest()
                                    }
                                }
                        }
                    ),
                textAlign = TextAlign.Center,
                color = Color.Red,
                fontSize = 15.xfsp,
                lineHeight = 60.xfsp
            )
        }
    }
    // The observer is composed outside the sheet content but in the same composition, so the
    // result callbacks are registered whenever this sheet is shown.
    mediaSelectionManager.MediaContractObserver(
        onMediaImageCameraCallback = onImageCameraCallback,
        onMediaImageGalleryCallback = onImageGalleryCallback,
        onMediaVideoCameraCallback = onVideoCameraCallback,
        onMediaVideoGalleryCallback = onVideoGalleryCallback
    )

}
