package com.mimenex.home.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

// Repair tracking section of the home page: the header with its more link,
// the ticket and service station rows, and the row of status items.
@Composable
fun RepairTracking(
    ticketNo:String,
    serviceStationName:String,
    statusList: List<String> = emptyList(),
    currentStatus:String = "",
    itemClick:() -> Unit,
    moreClick:() -> Unit
) {
    val height = 40
    // One radius feeds both the background shape and the clip, so the fill and the clipped content
    // keep the same corners.
    val cornerRadius = 4
    // The header row and the card column are emitted side by side with no wrapping layout, so the
    // caller's container decides how they stack.
    Row(Modifier.fillMaxWidth().height(height.xfdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        Text("维修跟踪",
            fontSize = 15.xfsp, fontWeight = FontWeight.SemiBold)
        // Debounced, so quick repeated taps call moreClick once.
        Text("更多",
            modifier = Modifier.debouncedClickable {
                moreClick()
            },
            fontSize = 15.xfsp, color = Color(0xFF999999))
    }
    // The click modifier comes after the padding, so only the padded inner area is clickable.
    // indication = null shows no ripple.
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .background(color = Color.White, shape = RoundedCornerShape(cornerRadius.xfdp))
            .clip(shape = RoundedCornerShape(cornerRadius.xfdp))
            .clipToBounds()
            .padding(horizontal = 15.xfdp, vertical = 10.xfdp)
            .debouncedClickable(indication = null, onClick = itemClick)
    ){
        Row(horizontalArrangement = Arrangement.Start,
            verticalAlignment =  Alignment.Top) {
            Text("工单号",
                fontSize = 14.xfsp, color = Color(0XFF999999))
            Text(ticketNo,
                fontSize = 14.xfsp, modifier = Modifier.padding(start = 20.xfdp))
        }
        Row(modifier = Modifier.padding(top = 15.xfdp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment =  Alignment.Top) {
            Text("服务站",
                fontSize = 14.xfsp, color = Color(0XFF999999))
            Text(serviceStationName,
                modifier = Modifier.padding(start = 20.xfdp),
                fontSize = 14.xfsp, )
        }
        Row(modifier =
            Modifier.padding(top = 15.xfdp).fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment =  Alignment.CenterVertically) {
            // Each status gets weight 1f, so the row width is split equally among the entries. An
            // empty list leaves the row with no children. Every item gets the same currentStatus.
            statusList.forEach { it ->
                MaintenanceTrackingItemStatus(Modifier.weight(1f)
                    .fillMaxHeight(), it, currentStatus)
            }
        }
    }
}
