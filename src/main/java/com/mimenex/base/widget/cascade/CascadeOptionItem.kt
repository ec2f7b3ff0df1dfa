/*
 * Draws one row of a cascade level's options and, on click, writes the choice into the tab path it
 * shares with the other cascade parts. The chosen option fills the current tab and every deeper
 * tab is dropped. If the option has children, a placeholder tab holding them is appended and the
 * current index moves to it.
 */
package com.mimenex.base.widget.cascade

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 级联选择选项
 */
@Composable
internal fun LazyItemScope.CascadeOptionItem(
    position: Int,
    selectModel: State<CascadeModel?>,
    tabList: MutableState<MutableList<CascadeModel>>,
    currentTabIndex: MutableState<Int>,
    selectColor: Color,
    normalColor: Color
) {
    // Both non-null assertions require that the shown model has children and that position lies
    // within them.
    val model = selectModel.value!!
    val option = model.children!![position]
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The current tab is taken out, filled with the option and appended again; e.g.
                // with path [A, B, tip] and tab 0 current, clicking option 1 leaves [] after
                // truncation, then [A'], then [A', tip] with tab 1 current if A' has children.
                val tab = tabList.value.removeAt(currentTabIndex.value)
                if (tab.index == CascadeConstant.UNSELECT_POSITION) {
                    tab.apply {
                        label = option.label
                        value = option.value
                        index = position
                    }
                } else {
                    tab.apply {
                        label = option.label
                        value = option.value
                        index = position
                    }
                    // Choosing again at an already selected level discards all deeper tabs, since
                    // they came from the old choice.
                    tabList.value =
                        tabList.value.subList(0, currentTabIndex.value)
                }
                tabList.value = (tabList.value + tab) as MutableList<CascadeModel>
                // tab.index now holds position, so a new level opens only when the option has
                // children; choosing a leaf keeps the current tab.
                if (tab.index != CascadeConstant.UNSELECT_POSITION && !option.children.isNullOrEmpty()) {
                    tabList.value =
                        (tabList.value + CascadeModel(
                            CascadeConstant.UNSELECT_TIP,
                            CascadeConstant.UNSELECT_TIP,
                            CascadeConstant.UNSELECT_POSITION,
                            option.children
                        )) as MutableList<CascadeModel>
                    currentTabIndex.value = currentTabIndex.value + 1
                }
            }
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = option.label,
            color =
                if (selectModel.value != null &&
                    selectModel.value!!.index != CascadeConstant.UNSELECT_POSITION &&
                    position == selectModel.value!!.index
                ) {
                    selectColor
                } else {
                    normalColor
                },
            style = MaterialTheme.typography.body2
        )
    }
}
