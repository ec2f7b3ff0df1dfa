/*
 * Draws a clickable eye icon for the confirm-password field and a gap after it. A click flips a
 * Boolean state that the caller owns, and the icon follows that state.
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

internal class ConfirmPasswordVisibilityToggle(
	private val confirmPasswordVisible: MutableState<Boolean>
) {
    
    @Composable
    operator fun invoke() {
        // remember keeps one onClick lambda across recompositions; each click negates the current
        // value, so true becomes false and back.
        IconButton(
            onClick = remember { { confirmPasswordVisible.value = !confirmPasswordVisible.value } },
            modifier = Modifier
                .width(16.xfdp)
                .height(8.xfdp),
        ) {
            Image(
                painter = if (confirmPasswordVisible.value) {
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
        // Width-only spacer of 6 xfdp; it gives a gap beside the button when the caller places
        // these in a row.
        Spacer(modifier = Modifier.width(6.xfdp))
    }
}
