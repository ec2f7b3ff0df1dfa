package com.mimenex.cloudService.features.gasmachinery.view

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

// The vehicle navigation card: a clickable row with an image, a title, a
// subtitle and an optional button-style label.
@Composable
fun VehicleFunNavigation(
    title: String,
    subTitle: String,
    btnContent: String,
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    click:()->Unit
){
    // Clickable comes after clip, so any press indication it draws stays inside the 6.xfdp rounded
    // corners. Moving it before clip would let that indication spill past them.
    Row(
        modifier = modifier.fillMaxWidth().height(80.xfdp).background(Color.White,
            RoundedCornerShape(6.xfdp)).clip(
            RoundedCornerShape(6.xfdp)
        ).clipToBounds()
            .debouncedClickable(click = { click() }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 60.xfdp inside the 80.xfdp row leaves 10.xfdp above and below.
        Box(
            modifier= Modifier.height(60.xfdp).padding(start = 10.xfdp),
            contentAlignment = Alignment.CenterStart // 图片垂直居中、靠左
        ){
            Image(painter = painterResource(resId), contentDescription = null, contentScale = ContentScale.FillBounds)
        }

        // weight(1f) takes the remaining width, which pushes the label to the end.
        Column(modifier= Modifier
            .weight(1f)
            .fillMaxHeight()
            .padding(start = 10.xfdp),
            verticalArrangement = Arrangement.Center, // 上下居中
            horizontalAlignment = Alignment.Start // 左对齐（确保两行左对齐）
        ){
            Row( verticalAlignment = Alignment.CenterVertically) {
                Text(text = title, fontSize = 15.xfsp)
            }
            Text(
                text = subTitle,
                modifier = Modifier.padding(top = 5.xfdp),
                color = Color(0xFF999999),
                fontSize = 13.xfsp
            )
        }
        // An empty btnContent means no label, and the weighted column then reaches the card's end
        // edge.
        if(btnContent.isNotEmpty()){
            // The first padding sits outside the background and keeps 15.xfdp from the card edge.
            // The last padding sits inside it and insets the text within the pill.
            Text(
                text = btnContent,
                modifier = Modifier.padding(end = 15.xfdp).background(Color(0xFFFFEDED), RoundedCornerShape(16.xfdp)).clip(
                    RoundedCornerShape(16.xfdp)
                ).clipToBounds().padding(horizontal = 10.xfdp, vertical = 6.xfdp),
                color = Color(0xFFF03A3A),
                fontSize = 13.xfsp
            )
        }
    }
}
