package com.mimenex.mine.view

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

internal class PasswordVisibilityToggle(private val passwordVisible: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // The remembered lambda reads the state when tapped, so it stays current while the same
        // state object is passed in.
        IconButton(
            onClick = remember { { passwordVisible.value = !passwordVisible.value } },
            modifier = Modifier
                .width(width = 16.xfdp)
                .height(height = 8.xfdp)
        ) {
            // Reading the value here makes the icon recompose on each toggle.
            Image(
                painter = if (passwordVisible.value)
                    painterResource(id = R.mipmap.ic_password_view)
                else
                    painterResource(id = R.mipmap.ic_password_view_off),
                contentDescription = null,
                modifier = Modifier
                    .width(width = 16.xfdp)
                    .height(height = 8.xfdp),
                contentScale = ContentScale.FillBounds
            )
        }
        // Adds a gap after the icon.
        Spacer(modifier = Modifier.width(width = 6.xfdp))
    }
}
