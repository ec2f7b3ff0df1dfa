/*
 * Renders a tappable text label that asks for a verification code for the entered phone number.
 * The label text comes from titleCode, and the shared isCode flag gates taps. A tap clears the
 * flag, then does one of two things: it sends the request through loginViewModel.codeIn with
 * isLoading raised, or it restores the flag and shows a snackbar when there is no network or the
 * phone field is blank. Nothing here sets isCode back after a request is sent, so later taps do
 * nothing until other code does.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.blankj.utilcode.util.NetworkUtils
import com.mimenex.base.ex.xfsp
import com.mimenex.mine.R
import com.mimenex.mine.viewmodel.LoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CodeButtonContent(
    private val titleCode: MutableState<String>,
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val loginViewModel: LoginViewModel,
    private val isCode: MutableState<Boolean>,
    private val snackBarState: SnackbarHostState,
    private val userphone: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        val title = titleCode.value
        // Remembered so one interaction source survives recompositions; with indication = null the
        // tap shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Text(
            text = title,
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    // isCode blocks repeated taps; it is restored when the request cannot be sent
                    if (isCode.value) {
                        isCode.value = false
                        if (!NetworkUtils.isConnected()) {
                            // The flag is restored before showSnackbar, which suspends until the
                            // message is dismissed, so the label accepts taps again while the
                            // message is still visible.
                            scope.launch {
                                isCode.value = true
                                snackBarState.showSnackbar("网络异常，请检查网络！")
                            }
                            return@clickable
                        }

                        val phone = userphone.value
                        if (!phone.isNullOrBlank()) {
                            // Raised just before the request; this class never lowers it.
                            isLoading.value = true
                            loginViewModel.codeIn(userphone.value ?: "", 1)
                        } else {
                            scope.launch {
                                isCode.value = true
                                snackBarState.showSnackbar("请输入手机号")
                            }
                        }
                    }
                }
                .background(Color.Transparent),
            color = colorResource(R.color.textColor_gray9e6),
            fontSize = 14.xfsp,
        )
    }
}
