/*
 * Renders a gray text link at size 14 that, when tapped, asks LoginViewModel to open the
 * forgot-password route from DestMine, passing true as the second argument.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import com.mimenex.base.ex.getXfsp
import com.mimenex.mine.R
import com.mimenex.mine.navigation.DestMine

/**
 * 忘记密码链接组件。
 *
 * 点击后跳转到忘记密码页面，点击时不显示涟漪反馈。
 *
 * @param loginViewModel 登录 ViewModel
 */
@Composable
fun ForgotPasswordLink(loginViewModel: LoginViewModel) {
    val signInBtnTextColor = colorResource(R.color.textColor_gray9)
    val signInBtnTextSize = getXfsp(14)
    // Remembered across recompositions so the clickable keeps a single interaction source;
    // together with indication = null, this means a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Text(
        text = "忘记密码",
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) { loginViewModel.navigateTo(DestMine.ForgotPasswordPage.route, true) },
        color = signInBtnTextColor,
        fontSize = signInBtnTextSize
    )
}
