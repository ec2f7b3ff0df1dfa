/*
 * Shows a modal confirmation dialog driven by a caller-owned MutableState flag: while the flag is
 * true, a Dialog renders a centered title, a scrollable body and two stacked buttons. Every exit
 * path, whether a dismiss request, the confirm button or the cancel button, sets the flag to
 * false, which removes the dialog on the next recomposition. Confirm and cancel then call the
 * matching caller callback, but a dismiss calls neither. The caller opens the dialog by setting
 * isShow.value to true.
 */
package com.mimenex.base.widget.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

/**
 * 发票提示弹窗
 */
@Composable
fun InvoiceDialog(
    isShow: MutableState<Boolean>,
    title: String = "专用发票抬头确认书",
    content: String,
    confirmClick: () -> Unit,
    cancellationClick: () -> Unit
) {
    // When the flag is false nothing is composed, so the Dialog leaves composition entirely rather
    // than being hidden.
    if (isShow.value) {
        // Keyed on isShow so the same lambda is reused across recompositions and rebuilt only if a
        // different state object is passed in.
        val onDismiss = remember(isShow) {
            {
                isShow.value = false
            }
        }
        // Turning off usePlatformDefaultWidth lets the Column's own horizontal padding and
        // fillMaxWidth set the card width instead of the platform's default dialog width.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // heightIn caps the whole card at 500.xfdp; the title and button column are measured
            // first and the weighted body gets what is left under that cap.
            Column(
                modifier = Modifier
                    .padding(horizontal = 47.xfdp)
                    .fillMaxWidth()
                    .heightIn(max = 500.xfdp)
                    .background(color = Color.White, shape = RoundedCornerShape(10.xfdp))
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = 25.xfdp, bottom = 25.xfdp),
                    text = AnnotatedString(title),
                    fontSize = 18.xfsp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )

                // weight(1f) is applied before verticalScroll so the scroll container receives a
                // bounded height; long content then scrolls inside the card instead of pushing the
                // buttons off the bottom.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(bottom = 25.xfdp)
                        .verticalScroll(rememberScrollState())
                    , verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ){
                    Text(
                        modifier = Modifier.fillMaxWidth().padding(start = 25.xfdp,end =  25.xfdp),
                        text = content,
                        textAlign = TextAlign.Left,
                    )
                }
                Column(
                    modifier = Modifier
                        .padding(start = 28.xfdp,end =  28.xfdp,bottom =  20.xfdp)
                    ,verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    // The flag is cleared before confirmClick runs, so a callback that sets
                    // isShow.value back to true keeps the dialog shown. Keying on confirmClick
                    // means a new lambda from the caller replaces the remembered one.
                    val onConfirm = remember(isShow,confirmClick) {
                        {
                            isShow.value = false
                            confirmClick()
                        }
                    }
                    TextButton(
                        onClick = onConfirm,
                        modifier =Modifier
                            .fillMaxWidth()
                            .background(color = Color(0xFFE60012), shape = RoundedCornerShape(3.xfdp))
                            .height(39.xfdp)) {
                        Text(
                            text = "我同意",
                            color = Color.White,
                        )
                    }
                    // Same order as confirm: hide first, then notify, keyed on cancellationClick
                    // so the latest caller lambda is the one invoked.
                    val onCancel = remember(isShow,cancellationClick) {
                        {
                            isShow.value = false
                            cancellationClick()
                        }
                    }
                    TextButton(
                        onClick = onCancel,
                        modifier = Modifier
                            .padding(top = 10.xfdp)
                            .fillMaxWidth()
                            .height(39.xfdp)) {
                        Text(
                            text = "取消"
                        )
                    }
                }
            }

        }
    }
}
