/*
 * Renders the eye toggle for the first password field, followed by a 6 xfdp gap. A click flips a
 * Boolean state passed in by the caller, so the caller's other reads of it change on each click.
 */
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
        IconButton(
            onClick = remember { { passwordVisible.value = !passwordVisible.value } },
            modifier = Modifier
                .width(16.xfdp)
                .height(8.xfdp)
        ) {
            Image(
                painter = if (passwordVisible.value) {
                    painterResource(id = R.mipmap.ic_password_view)
                } else {
                    painterResource(id = R.mipmap.ic_password_view_off)
                },
                contentDescription = null,
                modifier = Modifier
                    .width(16.xfdp)
                    .height(8.xfdp),
                contentScale = ContentScale.FillBounds
            )
        }
        
        // This spacer is a sibling of the button, so it adds a horizontal gap only inside a
        // row-type parent.
        Spacer(modifier = Modifier.width(6.xfdp))
    }
}
