/*
 * Shows a modal dialog with a background picture, an amount text and a small tappable image,
 * driven by a MutableState flag that the caller owns. The caller sets isShow to true to open it. A
 * dismiss request sets the flag back to false. Tapping the small image only invokes onClick, so
 * the caller decides whether to close the dialog. num is shown exactly as given, with no
 * formatting or checks.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.shoppingMall.R

@Composable
fun ShoppingRedEnvelopeDialog(
    isShow:MutableState<Boolean>,
    num:String="",
    onClick:()->Unit
){
    // Reading isShow.value here makes this composable recompose when the flag changes. While the
    // flag is false, nothing is emitted at all.
    if(isShow.value){
        // Clearing the flag is the only place this code closes the dialog. usePlatformDefaultWidth
        // = false lets the content span the window width instead of the platform's default dialog
        // width.
        Dialog(onDismissRequest = {
            isShow.value = false
        }, properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 470.xfdp)
                    .background(
                        color = Color(13421772),
                        shape = androidx.compose.foundation.shape.RoundedCornerShape(
                            8.xfdp,
                        )
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The box has the same fixed 470 height as the column's maximum. Its children are
                // drawn in order, so the background image sits beneath the amount row and the
                // small image.
                Box(
                    modifier = Modifier.width(344.xfdp).height(470.xfdp),
                    contentAlignment = Alignment.BottomCenter
                    ){
                    // FillBounds stretches the picture to the box and ignores its aspect ratio.
                    Image(
                        painter = painterResource(id = R.mipmap.shopping_get_amount_bg),
                        contentScale = ContentScale.FillBounds,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                    // Bottom-center alignment plus 263 of bottom padding keeps the amount row at a
                    // fixed height above the box bottom, so it stays aligned with the picture only
                    // while the box size is unchanged.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .padding(bottom = 263.xfdp)
                    ) {
                        // With the default empty num, only the unit label shows.
                        androidx.compose.material3.Text(
                            text = num,
                            color = Color(0xFFE83F20),
                            fontSize = 40.xfsp,
                            modifier = Modifier
                                .padding(end = 5.xfdp)
                        )
                        // The 18 of top padding lowers the 15-size label so it sits beside the
                        // lower part of the 40-size number.
                        androidx.compose.material3.Text(
                            text = "元",
                            color = Color(0xFFE83F20),
                            fontSize = 15.xfsp,
                            modifier = Modifier
                                .padding(top = 18.xfdp)
                        )
                    }
                    // This image is also bottom-centered. Its top padding adds space above it
                    // rather than lifting it.
                    Image(
                        painter = painterResource(id = R.mipmap.ic_shopping_break),
                        contentScale = ContentScale.FillBounds,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 35.xfdp)
                            .size(31.xfdp)
                            .debouncedClickable {
                                // This does not clear isShow, so the dialog stays open unless
                                // onClick does that.
                                onClick()
                            }
                    )
                }
            }
        }
    }
}
