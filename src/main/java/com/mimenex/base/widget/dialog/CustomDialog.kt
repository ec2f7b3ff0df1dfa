/*
 * Two composables draw the same centred confirm dialog: a title, a content text, a grey divider,
 * and a row with two equal-width text buttons split by a thin vertical line. The first overload
 * owns its visibility through a caller-supplied MutableState flag, which it sets to false on any
 * dismiss or button tap. The second overload always shows while it is composed and reports every
 * close through onDismissRequest, so the caller decides when to stop composing it. Sizes go
 * through getXfdp and getXfsp.
 */
package com.mimenex.base.widget.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp

/**
 * Shows the dialog while isShow is true and hides it by writing false to that same state, so the
 * caller only needs to set isShow to true to open it.
 */
@Composable
fun CustomConfirmDialog(
    isShow: MutableState<Boolean>,
    title: String = "提示",
    content: String,
    contentTextColor: Color = Color(0xFF333333),
    contentTextFontSize: TextUnit = 16.getXfsp(),
    negativeButtonText: String = "取消",
    positiveButtonText: String = "确认",
    negativeButtonTextColor: Color = Color(0xFF333333), // 默认值
    positiveButtonTextColor: Color = Color(0xFFFB453F), // 默认值
    cancelClick: (() -> Unit)? = null,
    confirmClick: () -> Unit,
) {
    // When the flag is false nothing is composed, so the Dialog window is removed on the next
    // recomposition.
    if (isShow.value) {
        // Back press and outside taps both reach onDismissRequest, which clears the flag.
        // usePlatformDefaultWidth is false so that the Column's own width rules apply instead of
        // the platform's default width.
        Dialog(
            onDismissRequest = { isShow.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // Padding comes before background, so the white rounded card is inset 47 on each side.
            // The card grows with its content up to a height of 270.
            Column(
                modifier = Modifier
                    .padding(horizontal = 47.getXfdp())
                    .fillMaxWidth()
                    .heightIn(max = 270.getXfdp())
                    .background(Color.White, RoundedCornerShape(10.getXfdp())),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The top padding of 40 is the card's only space above the title.
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 40.getXfdp()),  // 内边距
                    fontSize = 20.getXfsp(),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )

                // Content is weighted without fill, so the divider and button row are measured first
                // and a long text gets only what is left under the 270 cap.
                Text(
                    text = content,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = false)
                        .padding(
                            start = 16.getXfdp(),
                            top = 18.getXfdp(),
                            end = 16.getXfdp(),
                            bottom = 18.getXfdp()
                        ),  // 内边距
                    color = contentTextColor,
                    fontSize = contentTextFontSize,
                    textAlign = TextAlign.Center,
                )
                // Sits between the content and the button row, so the row reads as a footer.
                HorizontalDivider(
                    thickness = 1.getXfdp(),
                    color = Color(0xFFCCCCCC)
                )
                // The row has a fixed height of 50. Each button has weight 1, so for a row width W
                // the 1-unit divider leaves each button (W - 1) / 2.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.getXfdp()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // cancelClick is optional and runs before the flag is cleared. Any write it
                    // makes to isShow is then overwritten by false.
                    TextButton(
                        onClick = {
                            cancelClick?.invoke()
                            isShow.value = false
                        },
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()

                    ) {
                        // The negative label always uses size 16, unlike the content, whose size
                        // the caller can set.
                        Text(
                            text = negativeButtonText,
                            color = negativeButtonTextColor,
                            fontSize = 16.getXfsp()
                        )
                    }
                    // Separates the two buttons inside the 50-high row.
                    VerticalDivider(
                        thickness = 1.getXfdp(),
                        color = Color(0xFFCCCCCC)
                    )
                    // The flag is cleared before confirmClick runs. A confirmClick that sets
                    // isShow back to true therefore keeps the dialog open.
                    TextButton(
                        onClick = {
                            isShow.value = false
                            confirmClick()
                        },
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                    ) {
                        // The positive label defaults to red text, which sets it apart from the
                        // grey negative label.
                        Text(
                            text = positiveButtonText,
                            color = positiveButtonTextColor,
                            fontSize = 16.getXfsp()
                        )
                    }
                }
            }
        }
    }
}

/**
 * This overload is stateless: the Dialog is shown for as long as this function is composed. Back
 * press and outside taps can be switched off, and both buttons end up calling onDismissRequest, so
 * that one callback sees every way the dialog closes.
 */
@Composable
fun CustomConfirmDialog(
    title: String = "提示",
    content: String,
    contentTextColor: Color = Color(0xFF333333),
    contentTextFontSize: TextUnit = 16.getXfsp(),
    negativeButtonText: String = "取消",
    positiveButtonText: String = "确认",
    negativeButtonTextColor: Color = Color(0xFF333333), // 默认负按钮文字颜色
    positiveButtonTextColor: Color = Color(0xFFFB453F), // 默认正按钮文字颜色
    dismissOnClickOutside: Boolean = true,
    dismissOnBackPress: Boolean = true,
    onDismissRequest: () -> Unit,// 弹窗关闭时的回调 (应用于返回键/点外部/按钮点击)
    onNegativeClick: (() -> Unit)? = null,
    onPositiveClick: (() -> Unit)? = null,
) {
    // There is no visibility check here. To hide the dialog, the caller must stop composing it,
    // usually from inside onDismissRequest.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
            usePlatformDefaultWidth = false
        )
    ) {
        // The cap here is 212. The content Text uses weight(1f) with fill left at its default of
        // true, so it is given all the height left after the title, divider and buttons. The card
        // therefore stretches to the full cap even for short content.
        Column(
            modifier = Modifier
                .padding(horizontal = 47.getXfdp())
                .fillMaxWidth()
                .heightIn(max = 212.getXfdp())
                .background(Color.White, RoundedCornerShape(10.getXfdp())),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.getXfdp()),
                fontSize = 20.getXfsp(),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )

            // 主体内容
            Text(
                text = content,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f) // 动态扩展
                    .padding(
                        start = 16.getXfdp(),
                        top = 18.getXfdp(),
                        end = 16.getXfdp()
                    ),
                color = contentTextColor,
                fontSize = contentTextFontSize,
                textAlign = TextAlign.Center,
            )

            // This is the same divider as in the first overload, with matching colour and
            // thickness.
            HorizontalDivider(
                thickness = 1.getXfdp(),
                color = Color(0xFFCCCCCC)
            )

            // Fixed at 50 high, with the two weighted buttons sharing the width equally.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.getXfdp()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // onNegativeClick is optional and runs before onDismissRequest, so it sees the
                // dialog still open.
                TextButton(
                    onClick = {
                        onNegativeClick?.invoke()
                        onDismissRequest()
                    },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                ) {
                    // Uses the caller's negative colour and a fixed size of 16.
                    Text(
                        text = negativeButtonText,
                        color = negativeButtonTextColor,
                        fontSize = 16.getXfsp()
                    )
                }

                // Splits the row between the two buttons.
                VerticalDivider(
                    thickness = 1.getXfdp(),
                    color = Color(0xFFCCCCCC)
                )

                // The order is the reverse of the negative button: onDismissRequest runs first,
                // then onPositiveClick. Work in onPositiveClick happens after the caller has been
                // told to close the dialog.
                TextButton(
                    onClick = {
                        onDismissRequest()
                        onPositiveClick?.invoke()
                    },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                ) {
                    // Uses the caller's positive colour, which defaults to red.
                    Text(
                        text = positiveButtonText,
                        color = positiveButtonTextColor,
                        fontSize = 16.getXfsp()
                    )
                }
            }
        }
    }
}
