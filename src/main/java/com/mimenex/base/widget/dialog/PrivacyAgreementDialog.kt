/*
 * Shows a modal privacy-agreement dialog in Compose, with a bold title, a scrolling body text and
 * two full-width buttons for agreeing or declining. The caller owns whether the dialog is visible:
 * every way of closing it reports through onDismissRequest. Each button calls onDismissRequest
 * first and then its own callback, so the caller can hide the dialog and then react to the choice.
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

@Composable
fun PrivacyAgreementDialog(
    title: String = "用户隐私协议",
    content: String,
    onDismissRequest: () -> Unit,
    confirmClick: () -> Unit,
    cancellationClick: () -> Unit,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
) {
    // Turning off usePlatformDefaultWidth lets the dialog span the window, so the Column's 47-unit
    // side padding decides the card width. Back presses and outside taps go to onDismissRequest
    // only when their flags are true.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
            usePlatformDefaultWidth = false
        )
    ) {
        // Padding comes before background, so the white rounded card is inset from the screen
        // edges. heightIn caps the whole card at 500 units, and the weighted body below shrinks to
        // fit that cap.
        Column(
            modifier = Modifier
                .padding(horizontal = 47.xfdp)
                .fillMaxWidth()
                .heightIn(max = 500.xfdp)
                .background(Color.White, RoundedCornerShape(10.xfdp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is given 25 units of space above and below and is centred across the full
            // card width.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 25.xfdp, bottom = 25.xfdp),
                text = AnnotatedString(title),
                fontSize = 18.xfsp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            // 可滚动的内容区域
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 25.xfdp)
                    .verticalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The Row above takes weight(1f), so the body gets whatever height the title and
                // buttons leave under the cap. Long text then scrolls instead of pushing the
                // buttons off the card. Its bottom padding is applied before verticalScroll, so
                // that gap stays fixed outside the scrolling area.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 25.xfdp, end = 25.xfdp),
                    text = content,
                    textAlign = TextAlign.Left
                )
            }

            Column(
                modifier = Modifier.padding(start = 28.xfdp, end = 28.xfdp, bottom = 20.xfdp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The confirm button closes the dialog first and then calls confirmClick. This
                // runs whatever the dismissOnBackPress and dismissOnClickOutside flags are set to.
                TextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color(0xffe60012), shape = RoundedCornerShape(3.xfdp))
                        .height(39.xfdp),
                    onClick = {
                        onDismissRequest.invoke()
                        confirmClick.invoke()
                    },
                ) {
                    Text(
                        text = "开始使用",
                        color = Color(0xff202020),
                        fontSize = 14.xfsp,
                    )
                }

                // The decline button follows the same order as the confirm button, calling
                // onDismissRequest and then cancellationClick. It has no background, so it shows
                // only its grey text, 10 units below the confirm button.
                TextButton(
                    modifier = Modifier
                        .padding(top = 10.xfdp)
                        .fillMaxWidth()
                        .height(39.xfdp),
                    onClick = {
                        onDismissRequest.invoke()
                        cancellationClick.invoke()
                    },
                ) {
                    Text(
                        text = "不同意并退出",
                        color = Color.Gray,
                        fontSize = 14.xfsp,
                    )
                }
            }

        }
    }
}
