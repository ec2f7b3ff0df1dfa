/*
 * Draws a small icon button that flips a caller-owned visibility flag and shows one of two eye
 * icons based on that flag, then adds a fixed gap after it.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.mimenex.base.ex.xfdp
import com.mimenex.mine.R

class ConfirmPasswordToggle(private val confirmPasswordVisible: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // The button and the inner image share the same 16 by 8 size, and FillBounds stretches the
        // drawable to exactly that box.
        val width = 16.xfdp
        val height = 8.xfdp
        val modifier = Modifier.width(width).height(height)
        IconButton(
            onClick = { confirmPasswordVisible.value = !confirmPasswordVisible.value },
            modifier = modifier,
            content = {
                val painter =
                    if (confirmPasswordVisible.value) {
                        // Reading the flag's value here makes the icon recompose after each tap,
                        // for example false to true.
                        painterResource(id = R.mipmap.ic_password_view)
                    } else {
                        painterResource(id = R.mipmap.ic_password_view_off)
                    }
                val desc = null
                val modifier = Modifier.width(16.xfdp).height(8.xfdp)
                val contentScale = ContentScale.FillBounds
                Image(
                    painter = painter,
                    contentDescription = desc,
                    modifier = modifier,
                    contentScale = contentScale
                )
            }
        )
        // The gap follows the button in the caller's layout.
        val spacerModifier = Modifier.width(6.xfdp)
        Spacer(modifier = spacerModifier)
    }
}
