/*
 * Builds a cascading picker: a row of tabs, one per level chosen so far, above a list of the
 * current tab's children. The chosen path is kept in tabList, whose first entry is a placeholder
 * holding the root options, and currentTabIndex picks which entry's children are listed. Tapping a
 * child cuts the path after the current tab and appends the child, while the header buttons report
 * or discard the path and then reset it. TabLayout measures and places the tabs and their
 * indicator, and CascadePreview hosts the picker in a dialog while a shared flag is true.
 */
package com.mimenex.base.widget.cascade

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.mimenex.base.ex.xfdp
import com.mimenex.base.widget.cascade.bottomsheet.BottomSheetState
import com.mimenex.base.widget.cascade.bottomsheet.BottomSheetValue
import com.mimenex.base.widget.cascade.bottomsheet.rememberBottomSheetState
import com.mimenex.base.widget.dialog.AnyPopDialog

import kotlin.math.max

import kotlinx.coroutines.launch

@Composable
fun Cascade(
    state: BottomSheetState = rememberBottomSheetState(),
    options: List<CascadeModel>,
    cancelText: String = "取消",
    confirmText: String = "确定",
    selectColor: Color = MaterialTheme.colors.primary,
    normalColor: Color = MaterialTheme.colors.onSurface,
    cancelColor: Color = MaterialTheme.colors.primary,
    confirmColor: Color = MaterialTheme.colors.primary,
    onCancel: (() -> Unit)? = null,
    onConfirm: ((List<CascadeModel>) -> Unit)? = null
) {
    // Keyed on options so that a new option list restarts the path with a fresh placeholder. Index
    // 0 is never a real choice, which is why confirm drops it.
    val tabList = remember(options) {
        mutableStateOf(mutableListOf(CascadeModel(CascadeConstant.UNSELECT_TIP, CascadeConstant.UNSELECT_TIP, CascadeConstant.UNSELECT_POSITION, options)))
    }
    // Index into tabList of the level whose children the list shows. It is also keyed on options,
    // so it resets along with the path.
    val currentTabIndex = remember(options) {
        mutableStateOf(0)
    }
    val selectModel = remember(tabList.value, currentTabIndex.value) {
        derivedStateOf {
            // Yields null when the index runs past the path, and the list below then shows
            // nothing.
            if (currentTabIndex.value < tabList.value.size) tabList.value[currentTabIndex.value] else null
        }
    }
    val coroutineScope = rememberCoroutineScope()
    DisposableEffect(Unit) {
        onDispose { }
    }
    // Takes 70% of the available height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.7f)
            .background(MaterialTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header(
            cancelText = cancelText,
            confirmText = confirmText,
            cancelColor = cancelColor,
            confirmColor = confirmColor,
            onCancel = {
                coroutineScope.launch {
                    onCancel?.invoke()
                    // Reset to the initial placeholder tab
                    tabList.value = mutableListOf(CascadeModel(CascadeConstant.UNSELECT_TIP, CascadeConstant.UNSELECT_TIP, CascadeConstant.UNSELECT_POSITION, options))
                    // Returns to the root level so the list shows the top options again.
                    currentTabIndex.value = 0
                }
            },
            onConfirm = {
                coroutineScope.launch {
                    // The first entry is the placeholder holding the root options
                    onConfirm?.invoke(tabList.value.drop(1))
                    // This is the same reset as cancel. It runs after the caller has received the
                    // path, so later picks start from the root options.
                    tabList.value = mutableListOf(CascadeModel(CascadeConstant.UNSELECT_TIP, CascadeConstant.UNSELECT_TIP, CascadeConstant.UNSELECT_POSITION, options))
                    currentTabIndex.value = 0
                }
            }
        )
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // There is one tab per path entry. Clicking a tab only moves the index, so deeper
            // choices stay until a child at that level is tapped.
            TabLayout(selectedTabIndex = currentTabIndex.value) {
                for (i in tabList.value.indices) {
                    Box(
                        modifier = Modifier
                            .clickable { currentTabIndex.value = i }
                            .height(40.dp)
                            .padding(horizontal = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = tabList.value[i].label,
                            color = if (currentTabIndex.value == i) selectColor else normalColor,
                            style = MaterialTheme.typography.body2
                        )
                    }
                }
            }
        }
        Divider()
        LazyColumn {
            if (selectModel.value?.children != null) {
                selectModel.value?.children?.let { list ->
                    this.items(list.size) { index ->
                        val child = selectModel.value?.children?.getOrNull(index)
                        if (child != null) {
                            // A child is highlighted when it equals, by ==, the path entry right
                            // after the current tab, which is the one picked at the next level.
                            val selected = tabList.value.getOrNull(currentTabIndex.value + 1) == child
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // Drop deeper selections and append the chosen child
                                        val newList = tabList.value.take(currentTabIndex.value + 1).toMutableList()
                                        // With options A (children A1, A2) and B, tapping A turns
                                        // [placeholder] into [placeholder, A] and moves to index
                                        // 1. Tapping A1 then gives [placeholder, A, A1].
                                        // Confirming reports [A, A1].
                                        newList.add(child)
                                        tabList.value = newList
                                        // Only a child with children opens a new level. A leaf
                                        // keeps the current tab, so tapping a second leaf replaces
                                        // the first at the end of the path.
                                        if (!child.children.isNullOrEmpty()) {
                                            currentTabIndex.value = currentTabIndex.value + 1
                                        }
                                    }
                                    .height(40.dp)
                                    .padding(horizontal = 12.dp),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                Text(
                                    text = child.label,
                                    color = if (selected) selectColor else normalColor,
                                    style = MaterialTheme.typography.body2
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays the tabs out in one row at their own measured widths, then subcomposes the indicator once
 * their positions are known.
 */
@Composable
private fun TabLayout(
    edgePadding: Dp = 0.dp,
    selectedTabIndex: Int = 0,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
        if (selectedTabIndex < tabPositions.size) {
            // Drawn only when the selected index names an existing tab, so an out-of-range index
            // shows no indicator.
            TabRowDefaults.Indicator(
                modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]) }
            )
        }
    },
    tabs: @Composable () -> Unit
) {
    SubcomposeLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.CenterStart)
    ) { constraints ->
        val edgePaddingPx = edgePadding.roundToPx()
        // This is an unchanged copy, so each tab is measured against the incoming constraints as
        // they are.
        val looseConstraints = constraints.copy()

        val tabPlaceables = subcompose("Tabs", tabs)
            .map { it.measure(looseConstraints) }

        // Width is the sum of the tab widths plus edge padding on both sides, and height is the
        // tallest tab. For example, tabs 60 and 80 px wide with 0 padding give a layout 140 px
        // wide.
        var layoutWidth = edgePaddingPx * 2
        var layoutHeight = 0

        tabPlaceables.forEach { placeable ->
            layoutWidth += placeable.width
            layoutHeight = max(layoutHeight, placeable.height)
        }

        layout(
            width = layoutWidth,
            height = layoutHeight
        ) {
            val tabPositions = mutableListOf<TabPosition>()
            var left = edgePaddingPx
            tabPlaceables.forEach { placeable ->
                placeable.placeRelative(left, 0)
                // Positions are recorded in dp, in placement order, so index i here matches tab i
                // and selectedTabIndex.
                tabPositions.add(TabPosition(left.toDp(), placeable.width.toDp()))
                left += placeable.width
            }
            // The indicator is composed inside the placement block because it needs the offsets
            // recorded above. It is measured to fill the whole row and placed at its origin.
            subcompose("Indicator") { indicator(tabPositions) }.forEach {
                it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
            }
        }
    }
}

@Composable
private fun Header(
    cancelText: String,
    confirmText: String,
    cancelColor: Color,
    confirmColor: Color,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    // Cancel and confirm sit at opposite ends of a 40 dp row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .height(40.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .clickable(onClick = onCancel),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = cancelText,
                color = cancelColor,
                style = MaterialTheme.typography.body1
            )
        }
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .clickable(onClick = onConfirm),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = confirmText,
                color = confirmColor,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

/**
 * Shows the picker in a dialog while isShow is true. Dismissing the dialog clears the flag, while
 * the picker's own buttons only call the given callbacks.
 */
@Composable
fun CascadePreview(
    isShow: MutableState<Boolean>,
    options: List<CascadeModel>,
    onConfirms: ((List<CascadeModel>) -> Unit)? = null,
    onCancels: (() -> Unit)? = null
) {
    Surface {
        // Remembered outside the if, so it is kept while the dialog is hidden and shown again.
        val state = rememberBottomSheetState(BottomSheetValue.Expanded)
        if (isShow.value) {
            // Clips the content to a rounded shape with radius 16.xfdp.
            AnyPopDialog(
                modifier = Modifier
                    .background(Color.Transparent, RoundedCornerShape(16.xfdp))
                    .clip(RoundedCornerShape(16.xfdp))
                    .clipToBounds(),
                onDismissRequest = { isShow.value = false }
            ) {
                Cascade(
                    state = state,
                    options = options,
                    onCancel = onCancels,
                    onConfirm = onConfirms
                )
            }
        }
    }
}
