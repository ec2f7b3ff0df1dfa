package com.mimenex.cloudService.features.vehicle.view.vehicleinspect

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
 * Card for one fault record. Every nullable text field falls back to "--" so the layout keeps its
 * shape when data is missing.
 */
@Composable
fun FaultDescriptionItem(tmFaultDetailMessageDto: TmFaultDetailMessageDto) {
    // Plain remember keeps the expanded flag only while this item stays in composition. A
    // configuration change or scrolling a lazy list item away resets it to collapsed.
    var expendMsg by remember { mutableStateOf(false) }
    // Tag color by fault grade
    val bgcolor = when (tmFaultDetailMessageDto.faultGrade) {
        1 -> Color(0xFF41B6F8)
        2 -> Color(0xFFFC8C00)
        3 -> Color(0xFFFB453F)
        // Grade 0 and any unlisted grade, including null, share this green, so an unknown grade
        // looks like grade 0.
        0 -> Color(0xFF70B639)
        else -> Color(0xFF70B639)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 21.getXfdp(),
                end = 21.getXfdp(),
                bottom = 10.getXfdp()
            )
            .clip(RoundedCornerShape(6.getXfdp()))
            .background(
                Color(0xFFF4F5F7), RoundedCornerShape(6.getXfdp())
            )
    ) {
        Text(
            text = tmFaultDetailMessageDto.collectTime ?: "--",
            modifier = Modifier.padding(start = 16.getXfdp(), top = 13.getXfdp())
        )
        Text(
            text = tmFaultDetailMessageDto.text ?: "--",
            modifier = Modifier.padding(start = 16.getXfdp(), top = 3.getXfdp())
        )
        Row(
            modifier = Modifier.padding(
                start = 16.getXfdp(),
                top = 7.getXfdp(),
                bottom = 10.getXfdp()
            ),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            // The fault-code chip is filled with the grade color and white text. The grade chip
            // next to it uses the same color only for border and text, on a light gray fill.
            RoundedTextWithBorder(
                text = tmFaultDetailMessageDto.dtco ?: "--",
                borderColor = bgcolor,
                textColor = Color.White,
                backgroundColor = bgcolor
            )
            Spacer(modifier = Modifier.width(10.getXfdp()))
            RoundedTextWithBorder(
                text = tmFaultDetailMessageDto.grade ?: "--",
                borderColor = bgcolor,
                textColor = bgcolor,
                backgroundColor = Color(0xFFF2F2F2)
            )
            // The expand toggle sits at the end of the chip row only while collapsed. Once
            // expanded, it is replaced by the collapse row at the bottom, so exactly one toggle is
            // on screen at a time.
            if (!expendMsg)
                Row(
                    modifier = Modifier.clickable {
                        expendMsg = !expendMsg
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "排查方法",
                        modifier = Modifier.weight(1f),
                        color = Color(0xFFFB453F),
                        fontSize = 14.getXfsp(),
                        textAlign = TextAlign.End
                    )
                    Spacer(
                        modifier = Modifier.width(3.getXfdp())
                    )
                    Image(
                        painter = painterResource(id = R.mipmap.icon_expend_true),
                        contentDescription = "Switchable Image",
                        modifier = Modifier
                            .padding(end = 18.getXfdp())
                    )
                }
        }
        // The expanded section holds a dashed divider, the troubleshooting text and the collapse
        // toggle. All three come and go together with expendMsg.
        if (expendMsg) {
            Image(
                painter = painterResource(id = R.mipmap.horizontal_dashed_driver),
                contentDescription = null,
                modifier = Modifier.padding(
                    start = 6.getXfdp(), top = 8.getXfdp(), end = 6.getXfdp()
                ),
                contentScale = ContentScale.Fit
            )
            Text(
                text = tmFaultDetailMessageDto.troubleMethods ?: "--",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.getXfdp(),
                        top = 5.getXfdp()
                    ),
                color = Color.Black,
                overflow = TextOverflow.Ellipsis,
                style = XFTheme.typography.body,
            )
            Row(
                modifier = Modifier
                    .padding(
                        start = 16.getXfdp(),
                        top = 5.getXfdp(),
                        bottom = 10.getXfdp()
                    )
                    .clickable {
                        // This flips the same state as the expand toggle, so both handlers must
                        // keep toggling expendMsg.
                        expendMsg = !expendMsg
                    },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "收起",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFFFB453F),
                    fontSize = 14.getXfsp(),
                    textAlign = TextAlign.End
                )
                Spacer(
                    modifier = Modifier.width(3.getXfdp())
                )
                Image(
                    painter = painterResource(id = R.mipmap.icon_expend_false),
                    contentDescription = "Switchable Image",
                    modifier = Modifier.padding(end = 18.getXfdp())
                )
            }
        }
    }
}
