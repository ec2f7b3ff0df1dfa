/*
 * Draws one fault-cause row of a lazy list, showing its title on a single line and a check badge
 * when the row is selected. Tapping an unselected row writes its name into the view model's
 * keyword. After 200 ms, it returns the item as Gson JSON to the previous screen under
 * fault_cause_key.
 */
package com.mimenex.home.view.service.maintenance.submit.fault

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.mimenex.base.arch.repository.db.bean.FaultCauseDataDict
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.RowUniversal
import com.mimenex.base.widget.compose.TabItem
import com.mimenex.home.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Called with the index of each row the lazy list composes, and looks that row up in items.
 */
private class MaintenanceFaultItemContent(
    private val items: List<TabItem<FaultCauseDataDict>>,
    private val viewModel: MaintenanceFaultSelectViewModel,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items, so the lazy list's item count must be taken from this
        // same list.
        val item = items[index]
        // Clicks are off for the selected row, so tapping it again neither changes the keyword nor
        // navigates back.
        RowUniversal(
            modifier = Modifier
                .height(getXfdp(40))
                .clickable(
                    enabled = !item.selected,
                    onClick = {
                        viewModel.keyword = item.item.name
                        viewModel.viewModelScope.launch {
                            // Runs in viewModelScope, so the pause and the navigation belong to
                            // the view model rather than to this row's composition.
                            delay(200)
                            // The item is serialized only after the pause, from the TabItem this
                            // row was built with.
                            val json = GsonUtils.toJson(item.item)
                            viewModel.popBackStackWithResult("fault_cause_key", json)
                        }
                    },
                ),
            content = {
                Text(
                    text = item.title,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = getXfdp(15))
                        .fillMaxWidth(),
                    color = Color.Black,
                    style = XFTheme.typography.body,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                if (item.selected) {
                    // A null content description makes accessibility services skip the badge.
                    Image(
                        painter = painterResource(R.drawable.ic_home_engine_check_badge),
                        contentDescription = null,
                        modifier = Modifier
                            .width(getXfdp(16))
                            .height(getXfdp(16)),
                        alignment = Alignment.Center,
                    )
                }
            },
        )
    }
}
