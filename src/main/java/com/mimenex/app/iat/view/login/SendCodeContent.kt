/*
 * Renders the send-code label and, on tap, requests a code for the entered phone number through
 * codeIn. isCodeState acts as a one-shot gate: a tap goes ahead only while it is true, and the tap
 * sets it to false at once. Only the connectivity failure and the blank-phone failure set it back
 * to true. After codeIn is called, this class leaves the gate closed and never changes the label
 * text.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.blankj.utilcode.util.NetworkUtils
import com.mimenex.base.ex.xfsp
import com.mimenex.mine.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SendCodeContent(
    private val titleCodeState: MutableState<String>,
    private val scope: CoroutineScope,
    private val loginViewModel: LoginViewModel,
    private val isCodeState: MutableState<Boolean>,
    private val snackBarState: SnackbarHostState,
    private val userphoneState: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The null indication removes the press ripple, and remember keeps the same interaction
        // source across recompositions.
        Text(
            text = titleCodeState.value,
            color = colorResource(R.color.textColor_gray9e6),
            fontSize = 14.xfsp,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // isCode blocks repeated requests while one is in progress; it is restored on failure
                if (isCodeState.value) {
                    isCodeState.value = false
                    if (!NetworkUtils.isConnected()) {
                        scope.launch {
                            // The gate reopens before showSnackbar suspends, so the user can tap
                            // again while the message is still on screen.
                            isCodeState.value = true
                            snackBarState.showSnackbar("网络异常，请检查网络！")
                        }
                        return@clickable
                    }
                    if (userphoneState.value.isBlank()) {
                        scope.launch {
                            isCodeState.value = true
                            snackBarState.showSnackbar("请输入手机号")
                        }
                        return@clickable
                    }
                    // isLoading is raised here, but nothing in this class clears it.
                    loginViewModel.isLoading = true
                    loginViewModel.codeIn(userphoneState.value, 1)
                }
            }
        )
    }
}
