/*
 * Renders the result screen for a scanned security code from one SecurityCodeDetailsMode value and
 * holds no state of its own, so each recomposition rebuilds the screen from that value. A light
 * grey full-screen column holds a single white rounded card, and every branch inside the card
 * depends on securityMode.code. When the code is 500 the card shows only the no_pass_icon image
 * and the two rejection texts. Any other code shows pass_through_icon with the approval texts,
 * followed by the scan count, three TitleItem label/value rows and a button that invokes onclick.
 */
package com.mimenex.antiCounterfeitingCode.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.mimenex.antiCounterfeitingCode.R
import com.mimenex.antiCounterfeitingCode.mode.SecurityCodeDetailsMode
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

/**
 * The onclick callback can only fire when code is not 500, because the button that calls it is
 * built inside that branch.
 */
@Composable
fun SecurityCodeViewPage(securityMode: SecurityCodeDetailsMode,onclick:() ->Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xfff8f8f8))
            .padding(start = 15.xfdp, end = 15.xfdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The white background is painted with the same 8 rounded shape used by clip, so the
        // corners stay rounded. Because of fillMaxSize, the card stretches to the bottom of the
        // page however little content it holds.
        Column(
            modifier = Modifier
                .padding(top = 12.xfdp)
                .fillMaxSize()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(8.xfdp)
                )
                .clip(RoundedCornerShape(8.xfdp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Padding is applied before width and height, so the 102 by 86 box is the drawn area
            // and the 26 padding surrounds it. FillBounds stretches the drawable to that box
            // without keeping its aspect ratio.
            Image(
                modifier = Modifier
                    .padding(26.xfdp)
                    .width(102.xfdp)
                    .height(86.xfdp),
                painter =painterResource(
                    id = if (securityMode.code == 500) R.mipmap.no_pass_icon else R.mipmap.pass_through_icon
                ),
                contentScale = ContentScale.FillBounds,
                contentDescription = null
            )

            Text(
                text = if (securityMode.code==500) "请扫描正确的防伪码"else "符合正品规格",
                color =Color(0xff333333),
                fontSize = 18.xfsp
            )

            // The fixed 219 width makes the long message wrap onto several centered lines instead
            // of spanning the whole card.
            Text(
                modifier = Modifier.padding(top = 15.xfdp, bottom = 26.xfdp)
                    .width(219.xfdp),
                text = if (securityMode.code==500) "尊敬的用户，您所查询的商品不符合恒远官方出品的规格，请扫描正确的二维码。"else "您扫描的产品为恒远正品，感谢您选用恒远品牌产品!",
                color =Color(0xff666666),
                fontSize = 12.xfsp,
                textAlign = TextAlign.Center
            )

            // Everything from here to the end of the card appears only when code is not 500, so
            // any other value, including 0, shows the full details. For example, code 200 shows
            // the count row, the divider, three rows and the button.
            if (securityMode.code!=500) {
                Row(
                    modifier = Modifier.padding(bottom = 26.xfdp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "扫码次数",
                        color = Color(0xff333333),
                        fontSize = 14.xfsp
                    )

                    // The count sits between two grey labels, with 5 of padding on each side and
                    // red text to set it apart.
                    Text(
                        modifier = Modifier
                            .padding(start = 5.xfdp, end = 5.xfdp),
                        text = "${securityMode.scanCount}",
                        color = Color(0xffe2202b),
                        fontSize = 14.xfsp
                    )
                    Text(
                        text = "次",
                        color = Color(0xff333333),
                        fontSize = 14.xfsp
                    )
                }

                HorizontalDivider(
                    modifier = Modifier.padding(start = 15.xfdp, end = 15.xfdp),
                    thickness = 1.xfdp,
                    color = Color(0xffeeeeee)
                )

                // Null fields become an empty string, so the row still shows its label with a
                // blank value instead of disappearing.
                TitleItem("商品件号",securityMode.shippingNo?:"")

                TitleItem("商品名称",securityMode.productName?:"")

                TitleItem("序列号",securityMode.serialNum?:"")

                // Padding comes before width and height, so the 155 by 36 bordered box is also the
                // clickable area. The top and bottom margins lie outside it and do not react to
                // taps.
                Box(modifier = Modifier
                    .padding(top = 10.xfdp, bottom = 27.xfdp)
                    .width(155.xfdp)
                    .height(36.xfdp)
                    .background(Color(0xffffffff), RoundedCornerShape(3.xfdp)).border(1.xfdp, Color(0xffe2202b), RoundedCornerShape(3.dp))
                    .debouncedClickable { onclick() }
                    .clip(RoundedCornerShape(3.xfdp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "扫码领红包",
                        color = Color(0xffe2202b),
                        fontSize = 14.xfsp
                    )
                }
            }
        }
    }
}



/**
 * Lays out one 50-high row with 15 of inset on each side. SpaceBetween places the grey title at
 * the left edge and the dark content at the right edge.
 */
@Composable
fun TitleItem(title:String,content:String){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.xfdp)
            .padding(start = 15.xfdp, end = 15.xfdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = Color(0xff999999),
            fontSize = 14.xfsp
        )

        Text(
            text = content,
            color = Color(0xff333333),
            fontSize = 14.xfsp
        )
    }
}
