package com.mimenex.home.view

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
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
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

// Draws a repair service station fault code scan row: a title with an arrow, a subtitle,
// an image with an optional badge, inside a clickable, rounded, padded container.
@Composable
fun RepairServiceStationFaultCodeScanItem(
    title: String,
    subTitle: String,
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    isShowBadge: Boolean = false,
    badgeText: String = "",
    click: () -> Unit
) {
    // Background is drawn before the clip, and the clip comes before debouncedClickable, so the
    // click feedback stays inside the 6dp corners. Padding comes last, so the padded edges also
    // respond to taps.
    Row(modifier = modifier
        .fillMaxWidth()
        .height(70.xfdp)
        .background(Color.White, RoundedCornerShape(6.xfdp), )
        .clip(RoundedCornerShape(6.xfdp))
        .clipToBounds()
        .debouncedClickable {
            click()
        }
        .padding(start = 10.xfdp, end = 10.xfdp), verticalAlignment = Alignment.CenterVertically) {
        // The weights 1.5 and 1 split the width left after padding 60/40. For example, 300dp minus
        // 20dp of padding gives 168dp here and 112dp for the image.
        Column(
            Modifier
                .weight(1.5f)
                .fillMaxHeight(), verticalArrangement = Arrangement.Center
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = title,
                    fontSize = 15.xfsp,

                    )

                Icon(
                    imageVector = Icons.Default.ChevronRight, contentDescription = null,
                    Modifier.size(18.xfdp)
                )
            }
            Text(
                text = subTitle,
                modifier = Modifier.padding(top = 5.xfdp),
                color = Color(0xFF999999),
                fontSize = 13.xfsp
            )
        }
        Box(modifier = Modifier
            .weight(1f)
            .height(50.xfdp), contentAlignment = Alignment.CenterStart) {
            // FillBounds stretches the image to its bounds without keeping the aspect ratio.
            Image(
                painter = painterResource(resId),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            if (isShowBadge){
                // The badge is declared after the Image, so it draws on top. The 50dp box sits
                // 10dp below the top of the 70dp row, so the -6dp offset stays inside the row's
                // clip.
                Box(
                    modifier = Modifier
                        .offset(y = (-6).xfdp)
                        .align(Alignment.TopEnd)
                        .background(Color(0xFFFF8A00), RoundedCornerShape(16.xfdp))
                        .clip(RoundedCornerShape(16.xfdp))
                        .clipToBounds()
                ) {
                    Text(text = badgeText, modifier = Modifier.padding(horizontal = 8.xfdp), color = Color.White, fontSize = 12.xfsp)
                }
            }
        }
    }
}
