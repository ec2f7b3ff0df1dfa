/*
 * Draws the eye icon that toggles VIP password visibility, followed by a 6-unit gap. The caller
 * owns the MutableState, and a click flips its value. Reading that value inside the button content
 * makes the icon recompose with each change.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.mimenex.base.ex.xfdp
import com.mimenex.mine.R

/**
 * VIP登录：密码可见性切换按钮
 *
 * 显示密码显示/隐藏的眼睛图标按钮
 * 图标会根据密码可见性状态自动切换（睁眼/闭眼）
 *
 * @param vipPasswordVisible VIP密码可见性状态（true=明文显示，false=密文显示）
 */
internal class VipPasswordIconButton(
    private val vipPasswordVisible: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The button is clamped to the image's 16 by 8 size, and FillBounds stretches the image to
        // it regardless of aspect ratio.
        val iconModifier = Modifier.width(16.xfdp).height(8.xfdp)
        IconButton(
            onClick = remember { { vipPasswordVisible.value = !vipPasswordVisible.value } },
            modifier = iconModifier,
        ) {
            // A true value selects ic_password_view; a false value selects ic_password_view_off.
            val passwordIcon = if (vipPasswordVisible.value) {
                painterResource(R.mipmap.ic_password_view)
            } else {
                painterResource(R.mipmap.ic_password_view_off)
            }

            Image(
                painter = passwordIcon,
                contentDescription = null,
                modifier = Modifier
                    .width(16.xfdp)
                    .height(8.xfdp),
                contentScale = ContentScale.FillBounds,
            )
        }

        // Emitted after the button, so the gap lands in whatever row or column the caller places
        // this in.
        Spacer(modifier = Modifier.width(6.xfdp))
    }
}
