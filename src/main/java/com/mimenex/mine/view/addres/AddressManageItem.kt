/*
 * Lays out one address card. The whole Column is a click target for picking the address, and the
 * bottom Row holds two smaller click targets: the default marker on the left and 编辑 on the right.
 * Every text field of AddressManagementMode may be null and is shown as empty text rather than
 * failing.
 */
package com.mimenex.mine.view.addres

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp

/**
 * One address row: contact, phone and the full address; tapping the row picks it (onchangeAddr),
 * "默认"/"设为默认" and "编辑" call onSetDefault and callBackEdit.
 */
@Composable
fun addressItem(
    item: AddressManagementMode,
    onchangeAddr: () -> Unit,
    onSetDefault: () -> Unit,
    callBackEdit: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable { onchangeAddr() }
            .padding(15.xfdp)
    ) {
        // Contact name and phone are separated by two spaces. A null name still leaves the phone
        // visible after the spaces.
        Text("${item.contactName ?: ""}  ${item.contactTel ?: ""}", color = Color(0xFF333333), fontSize = 15.xfsp)
        // The province, city, district and detail parts are joined with no separator. A null part
        // simply drops out, e.g. a null district runs city straight into detail.
        Text(
            "${item.provinceName ?: ""}${item.cityName ?: ""}${item.districtName ?: ""}${item.detailAddr ?: ""}",
            color = Color(0xFF666666), fontSize = 13.xfsp, modifier = Modifier.padding(top = 4.xfdp)
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.xfdp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only isDefault == 1 counts as default (red 默认). Null, 0 or any other value shows
            // grey 设为默认. The label calls onSetDefault in both states.
            Text(
                if (item.isDefault == 1) "默认" else "设为默认",
                color = if (item.isDefault == 1) Color(0xFFE2202B) else Color(0xFF999999),
                fontSize = 12.xfsp,
                modifier = Modifier.debouncedClickable { onSetDefault() }
            )
            // Edit has its own click handler, separate from the row's pick handler.
            Text("编辑", color = Color(0xFF999999), fontSize = 12.xfsp, modifier = Modifier.debouncedClickable { callBackEdit() })
        }
    }
}
