package com.mimenex.cloudService.features.home.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp

// Draws a rounded clickable card with a title, an optional subtitle,
// an optional right-side icon and an optional badge.
@Composable
fun TriangleCardTemplate(modifier: Modifier = Modifier,
                         title: String,
                         subTitle: String ="",
                         @DrawableRes resId: Int,
                         isShowRightIcon: Boolean = false,
                         isShowBadge:Boolean=false,
                         badgeText:String ="",
                         click: () -> Unit,){
    // Modifier order matters: clipping comes after the rounded background and before the click
    // handler, so the click ripple stays inside the rounded corners. The padding comes after the
    // click handler, so the padded edges are clickable too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(getXfdp(50))
            .background(Color.White, shape = RoundedCornerShape(getXfdp(6)))
            .clip(shape = RoundedCornerShape(getXfdp(6)))
            .clipToBounds()
            .debouncedClickable( onClick = click)
            .padding(start = getXfdp(10), end = getXfdp(10)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // When the icon box is shown, the 1.5 to 1 weights give this column 3/5 of the width left
        // after padding. Without the icon, it takes all of it.
        Column(modifier = Modifier.weight(1.5f).fillMaxHeight(),
            verticalArrangement =  Arrangement.Center,
            horizontalAlignment = Alignment.Start ){
            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically ){
                Text(text = title,
                    fontSize = getXfsp(14))
            }
            // An empty subtitle draws nothing, so there is no 5dp gap and the title sits alone at
            // the vertical center.
            if (subTitle.length>0){
                Text(text = subTitle,modifier= Modifier.padding(top = getXfdp(5)), color = Color(0xFF999999),
                    fontSize = getXfsp(13))
            }

        }
        // resId is read only here. The badge sits inside this box, so isShowBadge has no effect
        // unless the icon is shown.
        if (isShowRightIcon) {
            Box(modifier = Modifier.weight(1f).height(getXfdp(50)),
                contentAlignment = Alignment.CenterStart ) {
                Image(
                    painter = painterResource(resId),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                )
                if (isShowBadge) {
                    Box(
                        modifier = Modifier
                            .offset(y = getXfdp(-6))
                            .align(Alignment.TopEnd)
                            .background(
                                Color(0xFFFF8A00),
                                shape = RoundedCornerShape(getXfdp(16))
                            )
                            .clip(shape = RoundedCornerShape(getXfdp(16)))
                            .clipToBounds(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The badge is as wide as its text plus 8 on each side.
                        Text(
                            text = badgeText,
                            modifier = Modifier.padding(start = getXfdp(8), end = getXfdp(8)),
                            color = Color.White, fontSize = getXfsp(12)
                        )
                    }
                }
            }
        }
    }
}
