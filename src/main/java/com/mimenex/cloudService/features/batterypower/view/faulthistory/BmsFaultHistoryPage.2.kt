package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Verification code input field with a send-code button that turns into a countdown.
@Composable
fun VerificationCodeInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textColor: Color = Color(0xFF0CAE74),
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    placeholder: (@Composable () -> Unit)? = null,
    onSendCodeClick: (suspend () -> Boolean)? = null
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    var isShowGetVerificationCodeButton by remember { mutableStateOf(true) }
    var countDown by remember { mutableIntStateOf(60) }
    val coroutineScope = rememberCoroutineScope()
    // The loop runs in the remembered coroutine scope, so it keeps ticking until this composable
    // leaves composition. It wakes every second even while the button is shown, but only counts
    // down while the button is hidden.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            // Ticks the countdown once per second while the send-code button is hidden
            while (true) {
                delay(1000)
                if (!isShowGetVerificationCodeButton) {
                    countDown--
                    if (countDown <= 0) {
                        // When the count hits 0, the button comes back and the count is reset to
                        // 60 for the next send.
                        isShowGetVerificationCodeButton = true
                        countDown = 60
                    }
                }
            }
        }
    }
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        decorationBox = { innerTextField ->
            Row(
                modifier = modifier
                    .padding(horizontal = 25.xfdp)
                    .fillMaxHeight()
                    .background(
                        color = Color(0xFFF7F7F7),
                        shape = RoundedCornerShape(4.xfdp)
                    )
                    .padding(start = 8.xfdp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // A whitespace-only value also counts as blank and shows the placeholder. The
                    // inner field is drawn after it, on top, in the same Box.
                    if (value.isBlank() && placeholder != null) {
                        placeholder()
                    }
                    innerTextField()
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    val color = Color(0xFFCCCCCC)
                    VerticalDivider(
                        modifier = Modifier.padding(vertical = 8.xfdp),
                        thickness = 1.xfdp,
                        color = color
                    )
                    // While counting, the button is replaced by plain text with no click handler,
                    // so another code cannot be requested until the count ends.
                    if (isShowGetVerificationCodeButton) {
                        Text(
                            "获取验证码",
                            modifier = Modifier
                                .padding(start = 16.xfdp, end = 8.xfdp)
                                .debouncedClickable(onClick = {
                                    keyboardController?.hide()
                                    coroutineScope.launch {
                                        // Start the countdown only when the code was sent
                                        if (onSendCodeClick?.invoke() == true) {
                                            // Reset before hiding the button so the countdown
                                            // always starts from 60. The ticker is not synced to
                                            // the click, so the first step can come in under a
                                            // second. The countdown stays visible for 59 to 60
                                            // seconds, counting 60, 59, …, 1.
                                            countDown = 60
                                            isShowGetVerificationCodeButton = false
                                        }
                                    }
                                }),
                            color = textColor,
                            fontSize = 14.xfsp
                         )
                    } else {
                        Text(
                            "$countDown s",
                            modifier = Modifier.padding(start = 16.xfdp, end = 8.xfdp),
                            color = textColor,
                            fontSize = 14.xfsp
                        )
                    }
                }
            }
        }
    )
}
