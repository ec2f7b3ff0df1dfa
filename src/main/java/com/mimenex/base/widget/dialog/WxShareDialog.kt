/*
 * Shows a share sheet with two targets, a friend chat and a friend feed, whenever the caller's
 * isShow flag is true. The caller owns that flag: the sheet is composed only while it is true, and
 * both a swipe or outside tap and a chosen target set it back to false. Tapping a target first
 * animates the sheet closed in a coroutine, then clears the flag and runs that target's callback.
 * Both targets share one sheet state and one coroutine scope.
 */
package com.mimenex.base.widget.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.mimenex.base.R
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.widget.takephoto.TakeVideoSelectAlbum

import kotlinx.coroutines.launch

/**
 * The opt-in is needed because ModalBottomSheet and rememberModalBottomSheetState are marked as
 * experimental Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WxShareDialog(isShow: MutableState<Boolean>, WXFriend: () -> Unit, WXCircleOfFriends: () -> Unit) {

    // Both click handlers hide the sheet through this one state and then read its isVisible, so
    // they must share it.
    val sheetState = rememberModalBottomSheetState()
    // The scope is tied to this composition, so a hide still running when the dialog leaves the
    // composition is cancelled.
    val scope = rememberCoroutineScope()
    // 视频选择相册
    val mUriHelper by lazy {
        TakeVideoSelectAlbum.instance
    }
    // Setting the flag to false from either path removes the sheet from the composition on the
    // next recomposition.
    if (isShow.value) {
        //显示弹框
        ModalBottomSheet(
            onDismissRequest = { isShow.value = false }, sheetState = sheetState, containerColor = Color.White
        ) {
            //分享的底部弹框
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFFFFFFF))
                    .height(120.xfdp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // Title row, inset 15 from the start and 10 from the top of the 120-high panel.
                Text(
                    text = "分享", modifier = Modifier.padding(start = 15.xfdp, top = 10.xfdp), color = Color(0XFF333333), fontSize = 14.xfsp
                )

                // The targets sit left to right, each inset 30 from the one before it.
                Row(
                    modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                ) {
                    Column(modifier = Modifier
                        .padding(start = 30.xfdp, top = 15.xfdp)
                        .debouncedClickable {
                            // hide() suspends until the closing animation ends, so it has to run
                            // inside a coroutine rather than directly in the click handler.
                            scope.launch {
                                sheetState.hide()
                            }.invokeOnCompletion {
                                // invokeOnCompletion also runs when the hide is cancelled. This
                                // check clears the flag and fires the callback only if the sheet
                                // really ended up hidden; otherwise the tap has no effect.
                                if (!sheetState.isVisible) {
                                    isShow.value = false
                                    // The callback runs after the sheet is gone, so any screen it
                                    // opens does not appear under a closing sheet.
                                    WXFriend()
                                }
                            }
                        }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {

                        // FillBounds stretches the drawable to exactly 30 by 30 and ignores its
                        // aspect ratio.
                        Image(
                            painter = painterResource(id = R.drawable.share_wechat), contentDescription = null, modifier = Modifier
                                .width(30.xfdp)
                                .height(30.xfdp), contentScale = ContentScale.FillBounds
                        )

                        Text(
                            text = "微信好友", color = Color(0XFF333333), fontSize = 12.xfsp
                        )
                    }

                    Column(modifier = Modifier
                        .padding(start = 30.xfdp, top = 15.xfdp)
                        .debouncedClickable {
                            scope.launch {
                                sheetState.hide()
                            }.invokeOnCompletion {
                                if (!sheetState.isVisible) {
                                    isShow.value = false
                                    // This follows the same hide, check, clear, then call order as
                                    // the friend target above.
                                    WXCircleOfFriends()
                                }
                            }
                        }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {

                        Image(
                            painter = painterResource(id = R.drawable.share_circle), contentDescription = null, modifier = Modifier
                                .width(30.xfdp)
                                .height(30.xfdp), contentScale = ContentScale.FillBounds
                        )

                        // Label under the feed icon, centred by the column's horizontal alignment.
                        Text(
                            text = "朋友圈", color = Color(0XFF333333), fontSize = 12.xfsp
                        )
                    }
                }
            }
        }
    }
}
