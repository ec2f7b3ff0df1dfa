package com.mimenex.mine.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.font.FontWeight
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

// Lays out a clickable order tile with an image, an optional count badge and a name label.
@Composable
fun MineorderItem(
    numtext: Int,
    nametext: String,
    modifier: Modifier,
    @DrawableRes imageid: Int,
    index: Int,
    itemClick: (Int) -> Unit
) {
    Column(
        modifier = Modifier.debouncedClickable {
            // The callback receives the caller's index, not the name or count.
            itemClick(index)
        }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.padding(start = 8.xfdp),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // The 3 spacer lowers the image so the badge, drawn from the top edge, overlaps
                // its upper corner.
                Spacer(modifier = Modifier.height(3.xfdp))
                // The caller's modifier is applied to the image only, so it sets the image's size;
                // the outer tile ignores it.
                Image(
                    painter = painterResource(id = imageid), // 使用资源ID加载图片
                    contentDescription = null, // 图片描述（如果需要）
                    modifier = modifier,
                    contentScale = ContentScale.FillBounds, // 设置图片缩放方式
                )
            }
            // The badge shows for any non-zero count, negatives included; a zero count draws no
            // badge.
            if (numtext != 0) {
                // Padding comes after height and before background, so the 15 start offset moves
                // the red pill right across the image instead of widening it.
                Box(
                    modifier = Modifier
                        .height(13.xfdp)
                        .padding(start = 15.xfdp)
                        .background(color = Color(0xFFE2202B), shape = RoundedCornerShape(8.xfdp))
                        .clip(RoundedCornerShape(8.xfdp))
                        .clipToBounds(), contentAlignment = Alignment.Center
                ) {
                    Text(
                        numtext.toString(),
                        modifier = Modifier.padding(start = 4.xfdp, end = 4.xfdp),
                        color = Color.White,
                        fontSize = 10.xfsp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }

        Text(
            text = nametext,
            modifier = Modifier.padding(top = 8.xfdp),
            color = Color(0xFF333333), // 文字颜色
            fontSize = 12.xfsp,  // 字体大小
        )
    }
}
