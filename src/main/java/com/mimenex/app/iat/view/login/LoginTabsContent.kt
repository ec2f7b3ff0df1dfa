/*
 * Draws a two-tab selector whose tabs both read and write one shared MutableIntState: 0 selects
 * the first tab, 1 the second, and any other value leaves both unselected. Clicking a tab stores
 * its index, which recomposes both tabs. The selected tab gets the dark colour, larger semibold
 * text and an underline image.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mimenex.base.ex.xfdp
import com.mimenex.mine.R

@Composable
fun LoginTabsContent(state: MutableIntState) {
    // remember with no keys keeps the first click lambda across recompositions, so it keeps
    // writing to the state object passed at first composition.
    Tab(state.value == 0,
        remember { { state.value = 0 } },
        Modifier
            .background(Color.Transparent)
            .padding(start=0.dp,top=0.dp,end=15.xfdp,bottom=0.dp)) {
        // Selected: textColor_black3 at 18sp SemiBold; unselected: textColor_gray9 at 15sp Normal.
        Text("普通会员",
            color = colorResource(if (state.value==0) R.color.textColor_black3 else R.color.textColor_gray9)
            , fontSize = if (state.value==0) 18.sp else 15.sp,
            fontWeight = if (state.value==0) FontWeight.SemiBold else FontWeight.Normal )
        // Tab content stacks in a column, so this gap sits between the label and the underline.
        Spacer(modifier = Modifier.height(10.xfdp))
        // painterResource is called only when this tab is selected; null skips the underline.
        val imagePainter = if (state.value==0) painterResource(R.mipmap.ic_login_tab) else null
        imagePainter?.let {
            // FillBounds stretches the image to exactly 17 by 5, ignoring its own aspect ratio.
            Image(painter = imagePainter,
                contentDescription = null,
                modifier = Modifier
                    .width(17.xfdp)
                    .height(5.xfdp),
                contentScale = ContentScale.FillBounds
            )
        }
    }
    // Mirrors the first tab for index 1; its 15 start padding plus the first tab's 15 end padding
    // leave 30 between labels.
    Tab(state.value == 1,
        remember { { state.value = 1 } },
        Modifier
            .background(Color.Transparent)
            .padding(start=15.xfdp,top=0.dp,end=0.dp,bottom=0.dp)) {
        Text("企业会员",
            color = colorResource(if (state.value==1) R.color.textColor_black3 else R.color.textColor_gray9),
            fontSize = if (state.value==1) 18.sp else 15.sp,
            fontWeight = if (state.value==1) FontWeight.SemiBold else FontWeight.Normal)
        Spacer(modifier = Modifier.height(10.xfdp))
        val imagePainter = if (state.value==1) painterResource(R.mipmap.ic_login_tab) else null
        imagePainter?.let {
            Image(painter = imagePainter,
                contentDescription = null,
                modifier = Modifier
                    .width(17.xfdp)
                    .height(5.xfdp),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
