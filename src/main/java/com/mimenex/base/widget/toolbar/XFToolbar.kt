/*
 * Builds a top bar in Jetpack Compose: a status-bar filler, a bar at least 50 units tall and an
 * optional 1-unit divider, stacked in a column. The bar holds a centered one-line title, an
 * optional start icon button, and an optional text action and icon button at the end. Visibility
 * flags only decide whether each element is composed. Both icon buttons use one shared coroutine
 * scope, ignore taps that come too soon after the last one, and run their callback after a 220 ms
 * delay. The short XFToolbar overload passes its title, back flag, colors and back handler to the
 * full version.
 */
package com.mimenex.base.widget.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.mimenex.base.R
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every parameter has a default, so with no arguments only the title on a white background shows.
 * Colors and drawable ids go unchanged to Text, Icon and background modifiers.
 */
@Composable
fun XFToolbar(
    titleText: String = "TITLE",
    titleColor: Color = Color.Black,
    titleVisible: Boolean = true,
    backVisible: Boolean = false,
    operateVisible: Boolean = false,
    txtOperateVisible: Boolean = false,
    bottomSplitVisible: Boolean = false,
    backSrc: Int = R.drawable.xf_icon_back,
    backColor: Color = Color(0xFF101010),
    operateSrc: Int = R.drawable.xf_icon_more,
    txtOperateText: String = "OPERATE",
    txtOperateColor: Color = Color.Black,
    rootBgColor: Color = Color.White,
    onBackClick : () -> Unit = {},
    onOperateClick : () -> Unit = {},
    onTxtOperateClick : () -> Unit = {},
) {
    // This scope is tied to the composition. When the toolbar leaves the screen the scope is
    // cancelled, so a callback still waiting out its 220 ms delay never runs.
    val scope = rememberCoroutineScope()
    // The filler spacer has no height of its own and takes its height from statusBarsPadding.
    // Background comes before that padding in the chain, so the inset area is painted with
    // rootBgColor.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        //  状态栏
        Spacer(
            Modifier
                .background(rootBgColor)
                .statusBarsPadding()
                .fillMaxWidth()
                .height(0.xfdp)
        )
        //  顶部表面
        Box(
            Modifier
                .background(rootBgColor).fillMaxWidth().defaultMinSize(minHeight = 50.xfdp)
        ) {
            //  标题文字
            when(titleVisible) {
                // Equal 70-unit insets on both sides keep the title centered on the full width and
                // clear of the 38-unit back button at the start. A title wider than the space left
                // is cut to one line with an ellipsis.
                true -> {
                    Text(
                        text = titleText,
                        color = titleColor,
                        fontSize = 16.xfsp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.xfsp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 70.xfdp, end = 70.xfdp)
                            .align(Alignment.Center)
                    )
                }
                false -> {}
            }

            //  返回按钮
            when(backVisible) {
                true -> {
                    // The state lives only while this branch is composed, so hiding the button and
                    // showing it again resets it to 0. Starting at 0 lets the first tap pass,
                    // since any wall-clock time minus 500 is above 0.
                    val backLastClickTime = remember { mutableLongStateOf(0L) }
                    // A tap is accepted only when more than 500 ms have passed since the stored
                    // time. Example: a tap at 1000 is accepted, so 1000 is stored and the callback
                    // runs near 1220. Taps at 1300 and 1600 are dropped, because 800 and 1100 are
                    // not above the stored 1000 and 1300. A tap at 1900 passes, because 1400 >
                    // 1300.
                    IconButton(
                        onClick = {
                            val currentTime = System.currentTimeMillis()
                            val threshold = 500
                            if ((currentTime - threshold) > backLastClickTime.longValue) {
                                // The time is stored before the coroutine starts, so taps that
                                // arrive during the 220 ms delay already see it.
                                backLastClickTime.longValue = currentTime
                                scope.launch {
                                    // The callback runs 220 ms after the tap; the accepted time is
                                    // recorded at the tap, so a second tap within the window is dropped.
                                    delay(220L)
                                    // The handler runs in the coroutine after the delay, not
                                    // inside the click handler.
                                    onBackClick.invoke()
                                    // After the callback, the stored time goes back to the
                                    // accepted tap's time, replacing any time that a rejected tap
                                    // wrote during the delay.
                                    backLastClickTime.longValue = currentTime
                                }
                            } else {
                                // A rejected tap still moves the stored time forward. Taps kept
                                // under 500 ms apart are all dropped until a gap longer than 500
                                // ms occurs.
                                backLastClickTime.longValue = currentTime
                            }
                        },
                        modifier = Modifier
                            .padding(start = 2.xfdp)
                            .height(38.xfdp)
                            .width(38.xfdp)
                            .align(Alignment.CenterStart),
                        colors = IconButtonDefaults.iconButtonColors (
                            contentColor = backColor      //  覆写：图标（Vector）颜色
                        )
                    ) {
                        // The icon is 32 units wide inside the 38x38 button and is tinted by the
                        // contentColor set just above.
                        Icon(
                            painter = painterResource(id = backSrc),
                            contentDescription = "toolbar back button",
                            modifier = Modifier.width(32.xfdp)
                        )
                    }
                }
                false -> {}
            }

            //  操作
            Box(
                Modifier
                    .height(38.xfdp)
                    .wrapContentWidth()
                    .align(Alignment.CenterEnd)) {
                //  文字操作
                when(txtOperateVisible){
                    true -> {
                        // The clip comes before the click modifier, so any drawing by modifiers
                        // after it stays inside the 8-unit rounded corners. The box is 38 units
                        // tall and as wide as the padded text.
                        Box(
                            modifier = Modifier
                                .padding(end = 2.xfdp)
                                .align(Alignment.CenterEnd)
                                .height(38.xfdp)
                                .wrapContentWidth()
                                .clip(RoundedCornerShape(8.xfdp))
                                .debouncedClickable(
                                    onClick = onTxtOperateClick
                                )
                        ) {
                            // The width follows the text plus 8 units of padding on each side.
                            // With maxLines 1 and no overflow setting, extra text is clipped
                            // rather than ended with an ellipsis.
                            Text(
                                text = txtOperateText,
                                color = txtOperateColor,
                                fontSize = 13.xfsp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center,
                                lineHeight = 13.xfsp,
                                maxLines = 1,
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .align(Alignment.Center)
                                    .padding(start = 8.xfdp, end = 8.xfdp, top = 4.xfdp, bottom = 4.xfdp)
                            )
                        }
                    }
                    false -> {}
                }
                //  更多（·）按钮
                when(operateVisible){
                    true -> {
                        // This state is separate from the back button's, so each button filters
                        // its own taps. The check is the same: more than 500 ms since the stored
                        // time, then the callback after 220 ms.
                        val operateLastClickTime = remember { mutableLongStateOf(0L) }
                        IconButton(
                            onClick = {
                                val currentTime = System.currentTimeMillis()
                                val threshold = 500
                                if ((currentTime - threshold) > operateLastClickTime.longValue) {
                                    operateLastClickTime.longValue = currentTime
                                    scope.launch {
                                        delay(220L)
                                        onOperateClick.invoke()
                                        operateLastClickTime.longValue = currentTime
                                    }
                                } else {
                                    // As with the back button, a dropped tap still restarts the
                                    // 500 ms window.
                                    operateLastClickTime.longValue = currentTime
                                }
                            },
                            modifier = Modifier
                                .padding(end = 2.xfdp)
                                .height(38.xfdp)
                                .width(38.xfdp)
                                .align(Alignment.CenterEnd),
                        ) {
                            // The icon is 20 units wide inside its 38x38 button. No colors
                            // argument is given, so the button's default content color tints it.
                            Icon(
                                painter = painterResource(id = operateSrc),
                                contentDescription = "toolbar back button",
                                modifier = Modifier.width(20.xfdp)
                            )
                        }
                    }
                    false -> {}
                }
            }
        }
        //  底部终结线
        when(bottomSplitVisible){
            true -> {
                // The line uses the primary color of the surrounding MaterialTheme, not any
                // parameter of this function.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(1.xfdp)
                        .background(MaterialTheme.colorScheme.primary)
                ) {

                }
            }
            false -> {}
        }


    }
}

@Preview(showBackground = true)
@Composable
fun XFToolbarPreview() {
    // Shows every element except the divider, with a long title to exercise the one-line ellipsis.
    XFToolbar(
        titleText = "\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898",
        backVisible = true,
        operateVisible = true,
        txtOperateVisible = true
    )
}

/**
 * 常用形式：标题 + 返回按钮（默认显示）+ 背景色
 */
@Composable
fun XFToolbar(
    title: String,
    showBack: Boolean = true,
    backgroundColor: Color = Color.White,
    titleColor: Color = Color.Black,
    onBackClick: () -> Unit = {},
) = XFToolbar(titleText = title, titleColor = titleColor, backVisible = showBack, rootBgColor = backgroundColor, onBackClick = onBackClick)
