package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

// Card row: title and optional subtitle on the left, optional image with an optional badge on the right.
@Composable
fun TriangleCardTemplate(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String = "",
    resId: Int,
    isShowRightIcon: Boolean =false,
    isShowBadge: Boolean=false,
    badgeText: String = "",
    click: () -> Unit
) {
    //卡片模块
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(50.xfdp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(6.xfdp)
            )
            .clip(RoundedCornerShape(6.xfdp))
            .clipToBounds()
            .debouncedClickable {
                // Click handling sits after the clip and before the padding, so the whole rounded
                // card, padding included, is the tap target.
                click()
            }
            .padding(start = 10.xfdp, end = 10.xfdp)
        ,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // With the icon shown, weights 1.5 and 1 give the text column 60% of the free width (1.5 /
        // 2.5). Without it, this column takes the whole width.
        Column(
            modifier = Modifier
                .weight(1.5f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // ******************** 左按钮文本 *************************
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = title,
                    fontSize =14.xfsp
                )
            }
            // An empty subtitle is left out entirely, so the title centres vertically on its own.
            if (subTitle.isNotEmpty()) {
                Text(
                    text = subTitle,
                    color = Color(0xFF999999),
                    fontSize = 13.xfsp,
                    modifier = Modifier.padding(top = 5.xfdp)
                )
            }
        }
        // resId is read only here, yet callers must pass it even when the icon is hidden.
        if (isShowRightIcon){
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(50.xfdp)
                 ,
                contentAlignment = Alignment.CenterStart
            ) {

                Image(
                    painter = painterResource(id = resId),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                 )
                // The badge is drawn only inside the icon box, so isShowBadge and badgeText have
                // no effect unless isShowRightIcon is true.
                if (isShowBadge){
                    Box(modifier = Modifier
                        .offset(y = (-6).xfdp)
                        .align(alignment = Alignment.TopEnd)
                        .background(
                            color = Color(0xFFFF8A00),
                            shape = RoundedCornerShape(16.xfdp)
                        )
                        .clip(RoundedCornerShape(16.xfdp))
                        .clipToBounds()
                   , contentAlignment = Alignment.TopStart){
                        // With an empty badgeText the badge still draws as a 16xfdp-wide orange
                        // pill from its padding.
                        Text(
                            text = badgeText,
                            color = Color.White,
                            fontSize = 12.xfsp,
                            modifier = Modifier.padding(horizontal = 8.xfdp)
                        )
                    }

                }

            }
        }
    }


}
