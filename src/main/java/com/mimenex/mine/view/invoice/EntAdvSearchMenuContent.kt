/*
 * Renders one dropdown item for each entry in the model's entAdvSearchList and shows that entry's
 * name. Choosing an item copies its name into invoiceTitle and its creditNo into vatNo. It then
 * closes the menu through the shared expanded state and sets isentAdvSearch back to true, so
 * InvoiceTitleChangeHandler may start another lookup.
 */
package com.mimenex.mine.view.invoice

import android.util.Log

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import com.mimenex.base.ex.xfsp

internal class EntAdvSearchMenuContent(
    private val invoiceModel: InvoiceViewMode,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.invoke() {
        // Logs the list size at verbose level each time the menu content composes.
        Log.v("zsjorder", "--" + invoiceModel.entAdvSearchList.size)
        // An entry whose name is null is shown as an empty string.
        invoiceModel.entAdvSearchList.forEach { item ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = item.name ?: "",
                        color = Color(0xFF333333),
                        fontSize = 13.xfsp,
                    )
                },
                onClick = {
                    // 将点击的公司名称设置给 名称
                    invoiceModel.invoiceTitle = item.name
                    // 同时将credit_no 赋予 vatNo
                    invoiceModel.vatNo = item.creditNo
                    expanded.value = false
                    // 重新允许企业查询
                    invoiceModel.isentAdvSearch.value = true
                },
            )
        }
    }
}
