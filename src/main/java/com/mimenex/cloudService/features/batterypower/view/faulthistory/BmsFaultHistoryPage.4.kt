package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.zIndex
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.widget.compose.TabItem

/**
 * Fault message line with fixed grey colour and 20/4 horizontal/vertical padding.
 */
@Composable
fun BmsFaultItemMsg(faultMsg: String, modifier: Modifier = Modifier) {
    Text(
        text = faultMsg,
        modifier = Modifier.padding(
            start = getXfdp(20),
            top = getXfdp(4),
            end = getXfdp(20),
            bottom = getXfdp(4)
        ),
        color = Color(0xFF666666),
        fontSize = getXfsp(14)
    )
}

/**
 * 故障弹出选择框
 * @param offset 弹窗的偏移量，单位为px
 * @param selectorItems 选项列表
 * @param onDismissRequest 弹窗关闭时回调
 * @param onSelectItem 选择某一个之后的回调，返回选中选项的值
 */
@Composable
fun <T> FaultSelectorPopupCompose(
    offset: IntOffset = IntOffset(
        0, 0
    ),

    selectorItems: List<TabItem<T>>,
    onDismissRequest: () -> Unit,
    onSelectItem: (T) -> Unit
) {
    // Fills the parent and sits at zIndex 1 so the popup host draws above sibling content. The
    // offset, in px, applies from where the Popup sits inside this box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = getXfdp(20), end = getXfdp(20))
            .zIndex(1f), contentAlignment = Alignment.Center
    ) {
        // Outside taps and back presses call onDismissRequest. excludeFromSystemGesture keeps
        // swipes on the popup area from being taken as system edge gestures.
        Popup(
            offset = offset,
            onDismissRequest = onDismissRequest,
            properties = PopupProperties(excludeFromSystemGesture = true)
        ) {
            FaultMsgItems(selectorItems, onDismissRequest, onSelectItem)
        }
    }
}
