/*
 * Shows a modal dialog, while isShow is true, that renders num as a QR code with its digits, a
 * copy action and a close icon. The caller owns the visibility state: dismissing by back or
 * outside tap writes false into isShow, while the copy and close taps only forward to copyClick
 * and closeClick. Hiding the dialog on close is therefore left to the caller. The layout is a
 * fixed-size card over a stretched background image, with the close icon placed beneath it.
 */
package com.mimenex.mine.view.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.maning.mlkitscanner.scan.utils.ZXingUtils
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.mine.R

@Composable
fun WriteOffDialog(isShow: MutableState<Boolean>, num: String = "123456", copyClick: () -> Unit, closeClick: () -> Unit) {
    if (isShow.value) {
        // Turning off the platform default width lets the outer column's fillMaxWidth span the
        // whole window instead of the platform's narrower dialog width.
        Dialog(
            onDismissRequest = { isShow.value = false },
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
            )
        ) {
            // The height cap of 385 holds everything below it: 326 for the card, 24 top padding
            // and 31 for the icon add up to 381.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 385.xfdp)
                    .background(Color(0xFFCCCCCC), shape = RoundedCornerShape(8.xfdp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .width(280.xfdp)
                        .height(326.xfdp)
                ) {
                    // FillBounds stretches the background to exactly 280 by 326, ignoring its
                    // aspect ratio, so the card keeps its fixed size whatever the image's
                    // proportions.
                    Image(
                        painterResource(R.mipmap.write_off_bg), null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    // The 50 top padding here plus the QR image's own 29 puts the code 79 below
                    // the card's top edge.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 50.xfdp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The bitmap is built from num during composition, so passing a new num
                        // yields a new code.
                        val qrCode = ZXingUtils.createQRCodeImage(num)
                        Image(
                            bitmap = qrCode.asImageBitmap(), null,
                            modifier = Modifier
                                .padding(top = 29.xfdp)
                                .size(142.xfdp),
                            contentScale = ContentScale.FillBounds
                        )
                        Row(modifier = Modifier.padding(top = 10.xfdp), verticalAlignment = Alignment.CenterVertically) {
                            // The label, the grey number and the red copy action sit in one row,
                            // with 3 before and 8 after the number to separate them.
                            Text("核销码", color = Color(0xFF333333), fontSize = 14.xfsp)
                            Text(
                                num, modifier = Modifier.padding(
                                    start = 3.xfdp,
                                    end = 8.xfdp
                                ), color = Color(0xFF999999), fontSize = 14.xfsp
                            )
                            // Tapping only calls copyClick; copying the code anywhere is up to the
                            // caller.
                            Text(
                                "复制", modifier = Modifier.debouncedClickable { copyClick() },
                                color = Color(0xFFE2202B), fontSize = 14.xfsp
                            )
                        }
                        Text("为保障你的权益", modifier = Modifier.padding(top = 35.xfdp), color = Color(0xFF999999), fontSize = 10.xfsp)
                        Text("未到店消费前请不要将核销码提供给商家", modifier = Modifier.padding(top = 3.xfdp), color = Color(0xFF999999), fontSize = 10.xfsp)
                    }
                }
                // The close icon sits outside the card, 24 below it; tapping it calls closeClick
                // but does not change isShow.
                Image(
                    painterResource(R.mipmap.write_off_break), null,
                    modifier = Modifier
                        .padding(top = 24.xfdp)
                        .size(31.xfdp)
                        .debouncedClickable { closeClick() },
                    contentScale = ContentScale.FillBounds
                )
            }
        }
    }
}
