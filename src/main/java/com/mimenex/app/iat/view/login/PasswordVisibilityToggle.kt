/*
 * Draws a tap target that flips the shared password-visibility flag and shows the matching eye
 * icon. The flag is read during composition, so each toggle recomposes the button with the other
 * image. A fixed spacer follows the button and adds a gap in whatever layout the caller puts it
 * in.
 */
package com.mimenex.app.iat.view.login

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

internal class PasswordVisibilityToggle(
    private val passwordVisibleState: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = {
                passwordVisibleState.value = !passwordVisibleState.value
            },
            modifier = Modifier
                .width(16.xfdp).height(8.xfdp)
        ) {
            // ic_password_view is shown when the flag is true and ic_password_view_off when it is
            // false. FillBounds stretches either image to the 16 by 8 size, whatever its aspect
            // ratio.
            Image(
                painter = if (passwordVisibleState.value)
                    painterResource(
                        R.mipmap.ic_password_view
                    )
                else painterResource(
                    R.mipmap.ic_password_view_off
                ),
                contentDescription = null,
                modifier = Modifier
                    .width(16.xfdp).height(8.xfdp),
                contentScale = ContentScale.FillBounds,
            )
        }
        Spacer(modifier = Modifier.width(6.xfdp))
    }
}
