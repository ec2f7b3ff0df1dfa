/*
 * Renders one row of the dealer list for the item at the given index, showing its title on a
 * single ellipsized line and a check badge when the item is selected. Tapping an unselected row
 * stores the dealer's name as the view model's keyword, using an empty string when the name is
 * null. It then sends the dealer, serialized to JSON, back under "dealer_params_key" from within
 * the view model's coroutine scope.
 */
package com.mimenex.home.view.scanner.dealer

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
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.RowUniversal
import com.mimenex.base.widget.compose.TabItem
import com.mimenex.home.R
import com.mimenex.home.model.response.DealerInfo
import kotlinx.coroutines.launch

@Composable
internal fun LazyItemScope.DealerListItemContent(
    items: List<TabItem<DealerInfo>>,
    viewModel: EngineDealerListViewModel,
    index: Int,
) {
    // The index must be within the items list, or this lookup throws.
    val item = items[index]
    // Clicks are disabled for the selected row, so choosing the already selected dealer sends no
    // result.
    RowUniversal(modifier = Modifier
        .height(getXfdp(40))
        .clickable(
            onClick = {
                viewModel.keyword = item.item.dealerName ?: ""
                viewModel.viewModelScope.launch {
                    // The keyword is assigned before this coroutine starts, so it is already
                    // updated when the result is sent.
                    viewModel.popBackStackWithResult("dealer_params_key", GsonUtils.toJson(item.item))
                }
            },
            enabled = !item.selected
        )) {
        Text(text = item.title, modifier = Modifier
            .weight(1F)
            .padding(horizontal = getXfdp(15))
            .fillMaxWidth(), style = XFTheme.typography.body, color = Color.Black, textAlign = TextAlign.Start, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
        // Only the selected row gets the 16 by 16 check badge after its title.
        if (item.selected) {
            Image(painter = painterResource(id = R.drawable.ic_home_engine_check_badge), contentDescription = null, modifier = Modifier
                .width(getXfdp(16))
                .height(getXfdp(16)), alignment = Alignment.Center)
        }
    }
}
