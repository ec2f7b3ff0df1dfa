/*
 * Shows a modal dialog for changing the warning phone number with a verification code, drawn only
 * while the caller's isShow flag is true. The phone field sends each edit to onValueChange1. The
 * code field keeps its own local state and also forwards each edit to onValueChange, and sending
 * the code is left to the suspend onSendCodeClick. Confirm hands value1 to unBindingClick.
 * Confirm, cancel and outside dismissal all set isShow to false and clear the typed code and
 * informNewPhone. isShow, informNewPhone and value1 belong to the caller, so the dialog and its
 * host share them and either side can change them.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.widget.compose.FormsInput
import com.mimenex.cloudService.features.batterypower.vm.BmsFaultHistoryViewModel

/**
 * 解绑电话弹窗组件
 * 用于解绑预警电话，需要输入验证码
 * 
 * @param isShow 控制弹窗显示状态
 * @param onSendCodeClick 发送验证码回调
 * @param unBindingClick 解绑确认回调
 * @param title 弹窗标题
 * @param informNewPhone 预警新手机号
 */
@Composable
@OptIn(ExperimentalComposeUiApi::class)
fun UnBindingDialog(
    isShow: MutableState<Boolean>,
    title: String = "修改预警电话",
    informNewPhone: MutableState<String>,
    themeColor: Color = Color(0xFF0CAE74),
    value1: String,
    onSendCodeClick: (suspend () -> Boolean)? = null,
    onValueChange: ((String) -> Unit),
    onValueChange1: ((String) -> Unit),
    unBindingClick: ((String) -> Unit)
) {

    val viewModel = hiltViewModel<BmsFaultHistoryViewModel>()

    // Holds the typed code. It is remembered outside the isShow check, so it lives on while the
    // dialog is hidden. That is why every close path resets it to empty: otherwise reopening would
    // show the old code.
    val verificationCode= remember { mutableStateOf("") }
    // 验证码状态
    val verifyCode by remember { mutableStateOf("") }
    // May be null when no software keyboard controller is available, so the buttons call hide()
    // with a safe call.
    val controller = LocalSoftwareKeyboardController.current



    val phoneRegex = Regex("^1[3-9]\\d{9}$")
    // 弹窗组件
    if (isShow.value) {
        // Setting usePlatformDefaultWidth to false lets the column's 47 scaled-dp side padding and
        // fillMaxWidth decide the width instead of the platform dialog width. Back press or an
        // outside tap clears the same state as cancel, but this path does not hide the keyboard.
        Dialog(
            // onDismissRequest: 弹窗关闭回调
            onDismissRequest = {
                isShow.value = false
                verificationCode.value = ""
                informNewPhone.value = ""
            },
            // DialogProperties: 弹窗属性配置
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // heightIn caps the card at 300 scaled dp. The children's fixed sizes add up to 30
            // title padding + 58 phone field + 8 + 48 code row + 42 divider padding + 1 divider +
            // 60 button row = 247, plus the title's text height. Growing any of them can push the
            // buttons past the cap.
            Column(
                // 弹窗内容容器，使用Column垂直排列子项
                Modifier
                    .padding(horizontal = 47.xfdp)
                    .fillMaxWidth()
                    .heightIn(max = 300.xfdp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(10.xfdp),
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 弹窗标题，显示"修改预警电话"
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(top = 30.xfdp)
                        .align(Alignment.CenterHorizontally),
                    fontSize = 18.xfsp,
                    fontWeight = FontWeight.SemiBold
                )

                // No current value is passed here, only the change callback, an 11-character limit
                // and a numeric keyboard. The number therefore lives wherever onValueChange1
                // stores it, and this dialog never reads it back.
                FormsInput(
                    modifier = Modifier.height(58.xfdp)
                        .padding(start = 8.xfdp, top = 10.xfdp, end = 8.xfdp)
                        .clip(RoundedCornerShape(6.xfdp))
                        .background(Color(0xFFF7F7F7), RoundedCornerShape(6.xfdp)),
                    hint = {
                        Text(text = "请输入手机号码")
                    },
                    onValueChange = onValueChange1,
                    singleLine = true,
                    maxLength = 11,
                    textPaddingValues = PaddingValues(horizontal = 10.xfdp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
                // 验证码输入框
                VerificationCodeInput(
                    value = verificationCode.value,
                    onValueChange = {
                        verificationCode.value = it
                        onValueChange(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.xfdp)
                        .height(48.xfdp),
                    textColor = themeColor,
                    placeholder = {
                        Text(text = "请输入验证码")
                    },
                    onSendCodeClick = onSendCodeClick
                )

                // 解绑弹窗底部按钮行
                HorizontalDivider(
                    modifier = Modifier.padding(top = 42.xfdp),
                    thickness = 1.xfdp, color = Color(0xFFCCCCCC)
                )
                // The two buttons both use weight(1f), so they split the row equally around the
                // 1-dp divider. A zero-radius shape removes the buttons' rounded corners so they
                // sit flush inside the card.
                Row(
                    // Row: 水平排列取消和确定按钮
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.xfdp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel closes the dialog and clears state without calling any callback. The
                    // host learns of it only through isShow turning false.
                    TextButton(
                        // 取消按钮
                        onClick = {
                            // 关闭弹窗并隐藏键盘
                            isShow.value = false
                            verificationCode.value = ""
                            informNewPhone.value = ""
                            controller?.hide()
                        }, modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        shape = RoundedCornerShape(0.xfdp)
                    ) {
                        // 取消按钮文本
                        Text(
                            text = "取消",
                            fontSize = 16.xfsp,
                        )
                    }
                    // The confirm button after this divider calls unBindingClick with value1
                    // before closing. It submits whatever the host holds in value1, not this
                    // dialog's verificationCode state. It runs even when both fields are empty.
                    VerticalDivider(
                        thickness = 1.xfdp, color = Color(0xFFCCCCCC)
                    )
                    // Divider: 按钮之间的分隔线
                    TextButton(
                        // 确定按钮
                        onClick = {
                            unBindingClick(value1)
                            isShow.value = false
                            verificationCode.value = ""
                            informNewPhone.value = ""
                            controller?.hide()
                        }, modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        shape = RoundedCornerShape(0.xfdp)
                    ) {
                        // The confirm label is the only text that uses themeColor and the medium
                        // weight, which sets it apart from the plain cancel label.
                        Text(
                            // 确定按钮文本
                            text = "确定",
                            fontSize = 16.xfsp,
                            fontWeight = FontWeight.Medium,
                            color = themeColor,
                        )
                    }
                }
            }
        }
    }
}
