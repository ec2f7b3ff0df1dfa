package com.mimenex.cloudService.features.home.view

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

// Vehicle navigation banner: a tappable card with an image, a title, a subtitle
// and an optional button label.
@Composable
fun VehicleFunNavigation(
    title:String,
    subTitle:String,
    btnContent:String,
    resId:Int,
    modifier: Modifier = Modifier,
    click:()->Unit,
){

    // The caller's modifier comes first, so its size and padding sit outside the card. Clipping
    // comes before debouncedClickable, so anything drawn on press stays inside the 6-unit rounded
    // corners.
    Row(modifier = modifier.fillMaxWidth()
        .height(80.xfdp)
        .background(Color.White,RoundedCornerShape(6.xfdp))
        .clip(RoundedCornerShape(6.xfdp))
        .clipToBounds()
        .debouncedClickable(
            onClick = {
                click.invoke()
            }
        ),
       horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.height(60.xfdp).padding(start = 10.xfdp),
            contentAlignment = Alignment.CenterStart){
            Image(
                painter = painterResource(id = resId), contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
        }
        // weight(1f) gives the text column all width left after the image and the label, which
        // pushes the label to the right edge.
        Column(modifier = Modifier.weight(1f).fillMaxHeight().padding(start = 10.xfdp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start){
            Row(verticalAlignment = Alignment.CenterVertically){
                Text(text = title, fontSize = 15.xfsp)
            }
            Text(text = subTitle, modifier= Modifier.padding(top = 5.xfdp),
                color = Color(0xFF999999),
                fontSize = 13.xfsp)
        }
        // An empty btnContent leaves out the label entirely rather than drawing an empty pill.
        if (btnContent.length>0) {
            // The first padding is a 15-unit outer margin. The last padding sits inside the
            // background, so the pill is the text plus 20 units wide and 12 units tall.
            Text(
                text = btnContent,
                modifier= Modifier
                .padding(end = 15.xfdp)
                    .background(Color(0xFFFFEDED), RoundedCornerShape(16.xfdp))
                    .clip(RoundedCornerShape(16.xfdp))
                    .clipToBounds()
                    .padding(horizontal = 10.xfdp,vertical = 6.xfdp),
                color = Color(0xFFF03A3A), fontSize = 13.xfsp)
        }
    }
}
