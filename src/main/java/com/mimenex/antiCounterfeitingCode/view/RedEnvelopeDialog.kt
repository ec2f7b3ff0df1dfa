/*
 * Shows a full-width modal dialog with a background image, a red amount followed by the 元 unit,
 * and a tappable image button, but only while the caller-owned isShow state is true. Dismissing
 * the dialog clears that state, while the button only calls onClick and leaves closing to the
 * caller.
 */
package com.mimenex.antiCounterfeitingCode.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.mimenex.antiCounterfeitingCode.R
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

@Composable
fun WriteOffDialog(isShow: MutableState<Boolean>, amount: String = "", onClick: () -> Unit) {
    if (isShow.value) {
        // usePlatformDefaultWidth is off so the Column's fillMaxWidth can span the window instead
        // of the platform's default dialog width.
        Dialog(
            onDismissRequest = { isShow.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 470.xfdp)
                .background(
                    Color(0xFFCCCCCC),
                    RoundedCornerShape(8.xfdp)
                ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // BottomCenter anchors every child to the Box's bottom edge, so each child's
                // bottom padding sets how high it sits.
                Box(
                    modifier = Modifier.width(344.xfdp).height(470.xfdp),
                    contentAlignment = Alignment.BottomCenter
                ) {

                    // Drawn first, so it sits behind the text and button; FillBounds stretches it
                    // to 344 by 470 regardless of the image's aspect ratio.
                    Image(
                        painter = painterResource(R.mipmap.get_amount_bg),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )

                    // A bottom padding of 263 inside the 470-tall box puts the row's bottom edge
                    // 207 below the box's top.
                    Row(modifier = Modifier
                        .padding(bottom = 263.xfdp)
                        , horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        Text(
                            text = amount,
                            modifier = Modifier.padding(end = 5.xfdp),
                            color = Color(0xFFE83F20),
                            fontSize = 40.xfsp
                        )
                        // Under the row's Top alignment, the 18 top padding moves the 15-size unit
                        // down beside the 40-size amount.
                        Text(
                            text = "元",
                            modifier = Modifier.padding(top = 18.xfdp),
                            color = Color(0xFFE83F20),
                            fontSize = 15.xfsp
                        )
                    }

                    // The 35 top padding only adds space above the 31-size icon, which stays on
                    // the bottom edge; taps are debounced and call onClick without changing
                    // isShow.
                    Image(painter = painterResource(R.mipmap.ic_break), contentDescription = null, modifier = Modifier.padding(top = 35.xfdp).size(31.xfdp).debouncedClickable { onClick.invoke() }, contentScale = ContentScale.FillBounds)
                }

            }

        }
    }
}
