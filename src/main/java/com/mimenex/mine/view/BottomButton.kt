/*
 * Draws a full-width, fixed-height gray button with rounded corners and a centered white label,
 * and passes taps that debouncedClickable lets through to the caller's callback. The outer spacing
 * and corner radius are parameters whose defaults come from getXfdp.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.mine.R

/**
 * The start, top, end and bottom values become outer spacing around the gray area. clip sets the
 * corner radius for both the background and the clipping.
 */
@Composable
fun BottomButton(
    name:String,
    start: Dp=getXfdp(0),
    top: Dp=getXfdp(0),
    end: Dp=getXfdp(0),
    bottom: Dp=getXfdp(0),
    clip: Dp=getXfdp(3),
    click:()->Unit
) {
    // Padding comes first, so it works as a margin that is neither painted nor clickable. The
    // later height(40) fixes the height after wrapContentHeight.
    Box(
        modifier = Modifier
            .padding(
                start = start,
                top = top,
                end =end ,
                bottom = bottom,
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .height(getXfdp(40))
            .background(
                colorResource(R.color.textColor_graye6),
                RoundedCornerShape(clip)
            )
            .clip(RoundedCornerShape(clip))
            .clipToBounds().debouncedClickable {
                    // Only the clipped inner area receives taps, because the clickable modifier
                    // comes last in the chain.
                    click.invoke()
                },
        contentAlignment = Alignment.Center,
    ) {
        // The label is always white at size 15 with normal weight. Only the text itself can be
        // changed by the caller.
        Text(
            text = name,
            color = Color.White,
            fontSize = getXfsp(15),
            fontWeight = FontWeight.Normal
        )
    }
}
