/*
 * Renders a tappable label, taken from titleCode, that requests a verification code for the number
 * in userphone. A tap does nothing unless isCode is true. It then clears isCode and checks
 * connectivity and that the phone is non-blank. On a failed check it restores isCode in a
 * coroutine while a snackbar explains why. Otherwise it sets isLoading and passes the number to
 * loginViewModel.codeIn.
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
import androidx.compose.ui.res.colorResource

import com.blankj.utilcode.util.NetworkUtils
import com.mimenex.base.ex.getXfsp
import com.mimenex.mine.R
import com.mimenex.mine.viewmodel.LoginViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun RegisterCodeText(
    titleCode: MutableState<String>,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    loginViewModel: LoginViewModel,
    isCode: MutableState<Boolean>,
    snackBarState: SnackbarHostState,
    userphone: MutableState<String>
) {
    Text(
        text=titleCode.value,
        color = colorResource(R.color.textColor_gray9e6),
        fontSize = getXfsp(14),
        modifier = Modifier.clickable(
            //去掉点击阴影
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ){
            // isCode gates the tap: clearing it first makes repeat taps no-ops; on the request
            // path this code leaves it false.
            if(isCode.value){
                isCode.value = false
                if (!NetworkUtils.isConnected()) {
                    // The coroutine re-enables the label before showSnackbar suspends, so it is
                    // tappable again while the message shows.
                    scope.launch {
                        isCode.value = true
                        snackBarState.showSnackbar("网络异常，请检查网络！")
                    }
                    return@clickable
                }
                if(userphone.value.isNullOrBlank()){
                    scope.launch {
                        isCode.value = true
                        snackBarState.showSnackbar("请输入手机号")
                    }
                    return@clickable
                }
                //执行获取验证码
                //修改加载状态
                isLoading.value = true
                //调用LoginViewModel的codeIn方法
                loginViewModel.codeIn(userphone.value?:"", 2)
            }
        }.background(androidx.compose.ui.graphics.Color.Transparent)
    )
}
