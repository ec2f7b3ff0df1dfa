/*
 * Shows a bottom sheet offering to record a video, pick one from the album, or cancel, while the
 * caller's `isShow` state is true. Both media actions go through `TakeVideoSelectAlbum.instance`,
 * and the sheet then animates closed. Results come back through the two lambdas given to
 * `Register`, and only successful ones reach the caller's callbacks.
 */
package com.mimenex.base.widget.takephoto

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomVideoPicker(
    isShow: MutableState<Boolean>,
    albumCallBack: (VideoResult) -> Unit,
    cameraCallBack: (VideoResult) -> Unit,
) {
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // The delegate reads the instance on first use within each composition; the sheet buttons and
    // `Register` share this one object.
    val mediaAction by lazy { TakeVideoSelectAlbum.instance }
    when {
        // The sheet is in the composition only while the flag is true. A swipe or outside tap
        // clears the flag through `onDismissRequest`.
        isShow.value -> ModalBottomSheet(
            onDismissRequest = {
                isShow.value = false
            },
            sheetState = sheetState,
            containerColor = Color.White
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .height(200.xfdp)) {
                ModalSheetHorizontalDivider()
                Text(
                    text = stringResource(R.string.take_video),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.xfdp)
                        .debouncedClickable {
                            mediaAction.openCamera()
                            // Hiding is animated first, and the flag is cleared only after that
                            // finishes. `invokeOnCompletion` also runs if the hide is cancelled,
                            // so the `isVisible` check leaves the flag set when the sheet is still
                            // on screen.
                            scope.launch { sheetState.hide() }
                                .invokeOnCompletion { if (!sheetState.isVisible) isShow.value = false }
                        },
                    fontSize = 15.xfsp,
                    textAlign = TextAlign.Center,
                    lineHeight = 60.xfsp
                )
                ModalSheetHorizontalDivider()
                Text(
                    text = stringResource(R.string.select_from_album),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.xfdp)
                        .debouncedClickable {
                            // Gallery results arrive later through the first `Register` lambda,
                            // which is not tied to the sheet being visible.
                            mediaAction.openGallery()
                            scope.launch { sheetState.hide() }
                                .invokeOnCompletion { if (!sheetState.isVisible) isShow.value = false }
                        },
                    fontSize = 15.xfsp,
                    textAlign = TextAlign.Center,
                    lineHeight = 60.xfsp
                )
                ModalSheetHorizontalDivider()

                Text(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.xfdp)
                        .debouncedClickable {
                            // Cancel starts no media action; it only runs the same hide-then-clear
                            // sequence.
                            scope.launch { sheetState.hide() }
                                .invokeOnCompletion { if (!sheetState.isVisible) isShow.value = false }
                        },
                    color = Color.Red,
                    fontSize = 15.xfsp,
                    textAlign = TextAlign.Center,
                    lineHeight = 60.xfsp
                )
                ModalSheetHorizontalDivider()
            }
        }
    }
    // `Register` runs on every composition, even when the sheet is hidden. This keeps the handlers
    // in place when a camera or gallery result returns after the sheet has closed. The first
    // lambda feeds `albumCallBack` and the second `cameraCallBack`, so swapping them would swap
    // the callbacks.
    mediaAction.Register(
        { videoResult: VideoResult ->
            if (videoResult.isSuccess) {
                // Results whose `isSuccess` is false are dropped here, so the caller sees no call
                // at all for them.
                albumCallBack.invoke(videoResult)
            }
        },
        { videoResult: VideoResult ->
            if (videoResult.isSuccess) {
                cameraCallBack.invoke(videoResult)
            }
        }
    )
}
