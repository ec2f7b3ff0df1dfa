/*
 * Two composable overloads of a bottom selection sheet: a header with a centred title and a close
 * icon, a divider, then one row per string, where the row whose position equals
 * selectedIndex.value gets a grey background and a check mark. A tap writes that row's index into
 * the caller's selectedIndex state, then a coroutine from rememberCoroutineScope reports the index
 * and text through callBack and closes the sheet. The first overload shows itself from an isShow
 * flag, uses a LazyColumn that scrolls the selection into view, and waits one second before
 * reporting and hiding. The second is visible whenever it is composed, lists every row in a
 * scrolling Column, and reports then calls onDismissRequest straight away.
 */
package com.mimenex.base.widget.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun CustomSelectBottomDialog(
    title: String, list: List<String>, selectedIndex: MutableState<Int>, isShow: MutableState<Boolean>,
    onDismiss: () -> Unit,
    callBack: (index: Int, item: String) -> Unit,
) {
    // This scope belongs to the whole function, not to the dialog content, so a delayed selection
    // coroutine keeps running if the sheet is hidden during its wait, as long as this composable
    // stays composed.
    val scope = rememberCoroutineScope()
    // 4. 记住 LazyListState (用于控制滚动)
    val listState = rememberLazyListState()
    // 使用 LaunchedEffect 监听 selectedIndex 和 isShow 的变化
    LaunchedEffect(selectedIndex.value,isShow.value) {
        // 1. 检查索引是否有效
        if (isShow.value && selectedIndex.value > -1 ) {
            // 2. 检查目标索引的项目是否已经可见
            // 通过 listState.layoutInfo.visibleItemsInfo 获取当前可见的项目索引范围
            val visibleItemIndices = listState.layoutInfo.visibleItemsInfo.map { it.index }
            // 如果目标索引已经可见，则不执行滚动，直接返回
            if (visibleItemIndices.contains(selectedIndex.value)) return@LaunchedEffect
            // 3. 如果不可见，则执行滚动
            // 使用 animateScrollToItem 实现带动画的滚动
            listState.animateScrollToItem(index = selectedIndex.value)
        }
    }
    // The list state is remembered outside this branch, so the scroll position survives closing
    // and reopening the sheet.
    if (isShow.value) {
        AnyPopDialog(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 16.xfdp, topEnd = 16.xfdp))
                .background(Color.White),
            onDismissRequest = onDismiss
        ) {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both children set their own alignment, so the box's TopStart alignment does not
                // place them: the title is centred and the close icon sits at the end.
                Box(contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.xfdp)) {
                    Text(
                        text = title, modifier = Modifier.align(Alignment.Center),
                        fontSize = 15.xfsp
                    )
                    Icon(imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 20.xfdp)
                            .debouncedClickable {
                            // This path only clears isShow; onDismiss is reached only through the
                            // dialog's own onDismissRequest.
                            isShow.value = false
                        },
                        tint = Color.LightGray)
                }
                HorizontalDivider(
                    thickness = 1.xfdp,
                    color = Color(0xFFEEEEEE)
                )

                // The height grows with the rows up to 500 xfdp, and longer lists scroll inside
                // that cap. Only rows near the viewport are composed.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 500.xfdp),
                    state = listState
                ) {
                    // Keys are row positions, so they stay unique even when the list holds
                    // duplicate strings, and a row's identity follows its position rather than its
                    // text.
                    itemsIndexed(
                        items = list, // 要迭代的数据列表
                        key = { index, _ ->
                            index.toString()
                        }
                    ) { index, item ->
                        Row(
                            Modifier  .fillMaxWidth()
                                .debouncedClickable {
                                    // Writing the index at once recomposes the rows, so the
                                    // highlight and check mark move before the delay starts. It
                                    // also restarts the scroll effect, which finds the tapped row
                                    // already visible and does nothing.
                                    selectedIndex.value = index
                                    scope.launch {
                                        // The one-second delay leaves the highlight and check mark
                                        // on screen before the sheet closes. The callback reports
                                        // the index of the row that was tapped.
                                        delay(1000)
                                        callBack.invoke(
                                            index,
                                            item
                                        )
                                        // The sheet is hidden only after callBack returns.
                                        // Clearing isShow removes the content and restarts the
                                        // scroll effect, which then skips because the sheet is
                                        // closed.
                                        isShow.value = false
                                    }
                                }
                                .background(if (selectedIndex.value == index) Color(0xFFF1F1F1) else Color.White)
                                .padding(15.xfdp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = item, fontSize = 14.xfsp)
                            // Only the row that matches the selected index shows the check mark,
                            // and that row also gets the grey background set above.
                            if (selectedIndex.value == index) {
                                Icon(
                                    imageVector = Icons.Default.Check,
                                    contentDescription = null,
                                    modifier = Modifier.size(20.xfdp),
                                    tint = Color(0xFFFB453F)
                                )
                            }
                        }
                        // Each row, including the last one, is followed by an inset divider.
                        HorizontalDivider(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.xfdp), thickness = 1.xfdp,
                            color = Color(0xFFEEEEEE)
                        )
                    }
                }
            }
        }

    }
}


/**
 * This overload has no visibility flag: the caller shows it by composing it and hides it in
 * onDismissRequest, which both the close icon and a row tap call.
 */
@Composable
fun CustomSelectBottomDialog(
    title: String, list: List<String>, selectedIndex: MutableState<Int>,
    onDismissRequest: () -> Unit,
    callBack: (index: Int, item: String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    AnyPopDialog(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 16.xfdp, topEnd = 16.xfdp))
            .background(Color.White),
        onDismissRequest = onDismissRequest
    ) {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.xfdp)) {
                Text(
                    text = title, modifier = Modifier.align(Alignment.Center),
                    fontSize = 15.xfsp
                )
                Icon(imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 20.xfdp)
                        .debouncedClickable {
                        // Unlike the first overload, closing with the icon goes through the
                        // caller's dismiss callback instead of writing a state flag.
                        onDismissRequest()
                    },
                    tint = Color.LightGray)
            }
            HorizontalDivider(
                thickness = 1.xfdp,
                color = Color(0xFFEEEEEE)
            )

            // This column composes every row at once and scrolls inside the 500 xfdp cap. Its
            // scroll state is created here, so the selected row is not scrolled into view.
            Column(
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = 500.xfdp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Rows are keyed by their text here, not by position as in the first overload, so
                // a row's identity follows its string.
                list.forEachIndexed { index, item ->
                    key(item) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .debouncedClickable {
                                    // The highlight moves when this write recomposes the rows.
                                    // There is no delay in this overload, so the sheet may close
                                    // right after.
                                    selectedIndex.value = index
                                    scope.launch {
                                        // This reads back the state written just above, so here it
                                        // equals the tapped row's index.
                                        callBack.invoke(
                                            selectedIndex.value,
                                            item
                                        )
                                        // The block has no suspension point, so the callback and
                                        // the dismissal run one after the other with no pause.
                                        onDismissRequest()
                                    }
                                }
                                .background(if (selectedIndex.value == index) Color(0xFFF1F1F1) else Color.White)
                                .padding(15.xfdp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = item, fontSize = 14.xfsp)
                            if (selectedIndex.value == index) {
                                Icon(
                                    imageVector = Icons.Default.Check,
                                    contentDescription = null,
                                    modifier = Modifier.size(20.xfdp),
                                    tint = Color(0xFFFB453F)
                                )
                            }
                        }
                        HorizontalDivider(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.xfdp), thickness = 1.xfdp,
                            color = Color(0xFFEEEEEE)
                        )
                    }
                }
            }
        }
    }
}
