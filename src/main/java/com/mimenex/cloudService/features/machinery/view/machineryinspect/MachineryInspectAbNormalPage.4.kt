package com.mimenex.cloudService.features.machinery.view.machineryinspect

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.cloudService.basic.RoundedTextWithBorder
import com.mimenex.cloudService.model.response.TmFaultDetailMessageDto
import com.mimenex.cloud_service.R

/**
 * Renders one fault as a card. `expendMsg` switches it between a collapsed form, with the toggle
 * inline after the chips, and an expanded form, with the troubleshooting text and a collapse row
 * at the bottom.
 */
@Composable
fun FaultDescriptionItem(tmFaultDetailMessageDto: TmFaultDetailMessageDto) {

    // Kept with `remember` rather than `rememberSaveable`, so the expanded state is lost when the
    // composable leaves composition or the activity is recreated.
    var expendMsg by remember { mutableStateOf(false) }

    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 21.getXfdp(), end = 21.getXfdp(), bottom = 10.getXfdp())
            .clip(RoundedCornerShape(6.getXfdp()))
            .background(Color(0xfff4f5f7), RoundedCornerShape(6.getXfdp())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Any null field on the DTO is shown as "--" so that no line collapses to empty.
        Text(
            text = tmFaultDetailMessageDto.collectTime ?: "--",
            modifier = Modifier.padding(start = 16.getXfdp(), top = 13.getXfdp())
        )

        Text(
            text = tmFaultDetailMessageDto.text ?: "--",
            modifier = Modifier.padding(start = 16.getXfdp(), top = 3.getXfdp())
        )

        Row(
            Modifier.padding(start = 16.getXfdp(), top = 7.getXfdp(), bottom = 10.getXfdp()),
            Arrangement.Start, Alignment.CenterVertically
        ) {
            // Maps grades 3, 2 and 1 to their own colors. Any other value, including null, gets
            // the green fallback. This one color fills the `dtco` chip and outlines and tints the
            // grade chip, so both chips always match.
            val color = when (tmFaultDetailMessageDto.faultGrade) {
                3 -> Color(0xfffb453f)
                2 -> Color(0xfffc8c00)
                1 -> Color(0xff41b6f8)
                else -> Color(0xff70b639)
            }
            RoundedTextWithBorder(
                text = tmFaultDetailMessageDto.dtco ?: "--", backColor = color,
                strokeColor = color, textColor = Color.White,
            )
            Spacer(Modifier.width(10.getXfdp()))

            RoundedTextWithBorder(
                text = tmFaultDetailMessageDto.grade ?: "--",
                backColor = Color(0xfff2f2f2),
                strokeColor = color, textColor = color,
            )

            // This toggle exists only while collapsed. Once it is tapped, the collapse row below
            // replaces it, so exactly one toggle is visible at a time.
            if (!expendMsg) Row(
                Modifier.clickable { expendMsg = !expendMsg },
                Arrangement.Start, Alignment.Top
            ) {
                Text(
                    text = "排查方法",
                    modifier = Modifier.weight(1f),
                    color = Color(0xfffb453f),
                    fontSize = 14.getXfsp(),
                    textAlign = TextAlign.End,
                )
                Spacer(Modifier.width(3.getXfdp()))
                Image(
                    painter = painterResource(id = R.mipmap.icon_expend_true),
                    contentDescription = "Switchable Image",
                    modifier = Modifier.padding(end = 18.getXfdp())
                )
            }
        }

        if (expendMsg) {
            // The third positional argument of `padding` is `end`, so this sets start 6, top 8 and
            // end 6, with no bottom padding.
            Image(
                painter = painterResource(id = R.mipmap.horizontal_dashed_driver),
                contentDescription = null,
                modifier = Modifier.padding(start = 6.getXfdp(), top = 8.getXfdp(), 6.getXfdp()),
                contentScale = ContentScale.Fit
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.getXfdp(), top = 5.getXfdp()),
                text = tmFaultDetailMessageDto.troubleMethods ?: "--",
                color = Color.Black,
                overflow = TextOverflow.Ellipsis,
                style = XFTheme.typography.body
            )

            // Tapping here returns the card to the collapsed state and brings back the inline
            // toggle.
            Row(
                Modifier
                    .padding(start = 16.getXfdp(), top = 5.getXfdp(), bottom = 10.getXfdp())
                    .clickable { expendMsg = !expendMsg },
                Arrangement.End, Alignment.CenterVertically
            ) {
                Text(
                    text = "收起",
                    modifier = Modifier.weight(1f),
                    color = Color(0xfffb453f),
                    fontSize = 14.getXfsp(),
                    textAlign = TextAlign.End,
                )
                Spacer(Modifier.width(3.getXfdp()))
                Image(
                    painter = painterResource(id = R.mipmap.icon_expend_false),
                    contentDescription = "Switchable Image",
                    modifier = Modifier.padding(end = 18.getXfdp())
                )
            }
        }
    }
}
