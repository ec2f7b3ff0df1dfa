/*
 * Shows a bottom sheet with take-photo, choose-from-album and cancel rows while isShow is true,
 * and passes successful media results to the caller. The two action rows start takePhoto or
 * selectImage on the TakePhotoSelectAlbum instance and then animate the sheet closed. The caller
 * owns isShow and sets it true to open the sheet; closing sets it back to false. Results arrive
 * through the two lambdas given to Register, which runs on every composition whether or not the
 * sheet is showing.
 */
package com.mimenex.base.widget.takephoto

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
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
 * 说明：拍照或者选文件
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomTakePhotoSelectAlbum(
    //显示或者隐藏
    isShow: MutableState<Boolean>,
    //返回本地路径
    localPathAlbumCallBack: (PictureResult) -> Unit,
    //返回本地路径
    localPathPhotoCallBack: (PictureResult) -> Unit,

){
    //协程调用
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()
    // Built only when first read; on every composition that happens at the latest in the Register
    // call at the end, even while the sheet is hidden.
    val mediaAction by lazy { TakePhotoSelectAlbum.getInstance() }
    // isShow is the only switch: the sheet exists in the composition only while it is true, so
    // setting it false removes it.
    if (isShow.value) {
        // A swipe down or a tap outside the sheet reaches onDismissRequest, which clears isShow at
        // once without calling hide().
        ModalBottomSheet(
            onDismissRequest = {
                isShow.value = false
            },
            sheetState = sheetState,
            containerColor = Color.White,
        ) {
            //显示拍照和选文件
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.xfdp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The column is 200 xfdp high; three 60 xfdp rows take 180 of it, leaving 20 for
                // the four dividers and the space below the last one.
                ModalSheetHorizontalDivider()
                val takePicture = stringResource(R.string.take_picture)
                Text(
                    text = takePicture,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.xfdp).debouncedClickable {
                            // 拍照
                            mediaAction.takePhoto()
                            // The action starts before hiding; isShow is cleared only once hide()
                            // completes and the sheet reports it is no longer visible, so the
                            // slide-down animation plays before the sheet leaves composition, and
                            // an interrupted hide leaves the flag true.
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                if (!sheetState.isVisible) {
                                    isShow.value = false
                                }
                            }
                        },
                    fontSize = 15.xfsp,
                    textAlign = TextAlign.Center,
                    lineHeight = 60.xfsp
                )
                ModalSheetHorizontalDivider()
                val selectFromAlbum = stringResource(R.string.select_from_album)
                Text(
                    text = selectFromAlbum,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.xfdp).debouncedClickable {
                            // 从相册选择
                            mediaAction.selectImage()
                            // Same close sequence as the photo row, run after album selection
                            // starts.
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                if (!sheetState.isVisible) {
                                    isShow.value = false
                                }
                            }
                        },
                    fontSize = 15.xfsp,
                    textAlign = TextAlign.Center,
                    lineHeight = 60.xfsp
                )
                ModalSheetHorizontalDivider()
                // 取消
                val cancel = stringResource(R.string.cancel)
                Text(
                    text = cancel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.xfdp).debouncedClickable {
                            // Cancel starts no media action and only runs the close sequence.
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                if (!sheetState.isVisible) {
                                    isShow.value = false
                                }
                            }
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

    //注册回调
    mediaAction.Register(
        { result ->
            if (result.isSuccess) {
                // The first Register lambda feeds the album callback and the second the photo
                // callback; results whose isSuccess is false are dropped without notice.
                localPathAlbumCallBack(result)
            }
        },
        { result ->
            if (result.isSuccess) {
                localPathPhotoCallBack(result)
            }
        }
    )
}
@Composable
fun ModalSheetHorizontalDivider() {
    // A 0.4 alpha on light grey gives a faint line; one sits above each row and one below the
    // last.
    HorizontalDivider(color = Color.LightGray.copy(alpha = 0.4f))
}
