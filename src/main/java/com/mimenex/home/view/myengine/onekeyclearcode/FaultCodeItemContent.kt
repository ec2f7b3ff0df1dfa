/*
 * Draws a single fault-code row inside a lazy list item, reading the entry by index and laying it
 * out as a full-width row plus a divider.
 */
package com.mimenex.home.view.myengine.onekeyclearcode

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.home.model.response.FaultCodeItem

/** One row of the fault code list: status flag, code and description, followed by a divider. */
@Composable
internal fun LazyItemScope.FaultCodeItemContent(
    items: List<FaultCodeItem>,
    index: Int
) {
    // The index must lie within items; an out-of-range index throws rather than rendering an empty
    // row.
    val item = items[index]
    val faultStatus: String? = item.faultStatus
    val faultCode: String? = item.faultCode
    val faultDescription: String? = item.faultDescription
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null status, code or description is passed on as an empty string, so a missing field
        // renders blank instead of failing.
        FaultFlag(faultStatus.orEmpty())
        // Weights 1 and 2 split the width left after the flag: with 300 units free, the code gets
        // 100 and the description gets 200.
        Text(
            text = faultCode.orEmpty(),
            modifier = Modifier.weight(weight = 1f)
                .padding(
                    start = 10.xfdp,
                    top = 15.xfdp,
                    bottom = 15.xfdp
                ),
            fontSize = 14.xfsp,
            color = Color(0xFF333333)
        )
        Text(
            text = faultDescription.orEmpty(),
            modifier = Modifier.weight(weight = 2f)
                .padding(
                    vertical = 15.xfdp,
                ),
            fontSize = 14.xfsp,
            color = Color(0xFF333333)
        )
    }
    // Drawn after every row, including the last one.
    HorizontalDivider(
        thickness = 1.xfdp, color = Color(0xFFEEEEEE)
    )
}
