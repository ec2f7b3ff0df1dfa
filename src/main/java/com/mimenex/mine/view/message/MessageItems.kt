/*
 * Draws one message row for the message lists, given plain strings and an unread flag rather than
 * a message model. The row is a white card: a header line with the title, an optional unread dot
 * and the time pushed to the far end, then up to two lines of content. The two wrappers shown, the
 * notification and service message items, map their own fields onto these parameters, so the row
 * never touches message data itself.
 */
package com.mimenex.mine.view.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

@Composable
internal fun MessageRow(title: String, time: String, content: String, unread: Boolean, onClick: () -> Unit) {
    // Padding before background leaves an outer margin outside the white card; padding after
    // debouncedClickable sits inside the tap area, so the whole card responds but the margin does
    // not.
    Column(
        modifier = Modifier
            .padding(start = 12.xfdp, end = 12.xfdp, top = 10.xfdp)
            .fillMaxWidth()
            .background(Color.White)
            .debouncedClickable { onClick() }
            .padding(12.xfdp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(title, color = Color(0xFF333333), fontSize = 15.xfsp)
                if (unread) {
                    // The 6 xfdp circle is laid out only when unread is true; when false nothing
                    // is added, so the title keeps the full left slot.
                    Box(modifier = Modifier.padding(start = 4.xfdp).size(6.xfdp).background(Color(0xFFE2202B), CircleShape))
                }
            }
            Text(time, color = Color(0xFF999999), fontSize = 12.xfsp)
        }
        // maxLines = 2 with no overflow argument clips longer content at the second line without
        // an ellipsis.
        Text(content, color = Color(0xFF666666), fontSize = 13.xfsp, maxLines = 2, modifier = Modifier.padding(top = 6.xfdp))
    }
}
