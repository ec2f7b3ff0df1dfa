/*
 * Draws a top bar 55 xfdp tall as a single row: a 16 xfdp spacer, a small image that fires the
 * click callback, and a title column. The row background comes from the caller's packed colour
 * value. The title's colour and font size are fixed, so callers can only change the text,
 * background and click behaviour.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.mine.R

/**
 * color is a packed 0xAARRGGBB Long passed to Color(Long), so the default 0xFFFFFFFF is opaque
 * white. The default title is empty and the default click does nothing.
 */
@Composable
fun MineBarTitle(
    title: String = "",
    color: Long = 0xFFFFFFFF,
    click: () -> Unit = {},
) {
    // The title column fills whatever width is left after the spacer and image, so the title is
    // centred in that remainder and not in the whole bar. For example, it sits to the right of a
    // 16 + 7 = 23 xfdp offset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(55.xfdp)
            .background(Color(color)),
        Arrangement.SpaceBetween,
        Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(16.xfdp))
        Image(
            painter = painterResource(id = R.mipmap.ic_login_break),
            contentDescription = null,
            modifier = Modifier
                .width(7.xfdp)
                .height(13.xfdp)
                .clickable {
                    // Only the 7×13 image is clickable, not the whole bar.
                    click()
                },
            contentScale = ContentScale.FillBounds,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            Arrangement.Center,
            Alignment.CenterHorizontally,
        ) {
            // The title colour stays dark grey whatever background colour is passed.
            Text(
                text = title,
                fontSize = 17.xfsp,
                color = Color(0xFF333333),
            )
        }
    }
}
