/*
 * Derives a list key for a dealer tab item by turning its hashCode into a string.
 */
package com.mimenex.home.view.scanner.dealer

import com.mimenex.base.widget.compose.TabItem
import com.mimenex.home.model.response.DealerInfo

private object DealerItemKey : (TabItem<DealerInfo>) -> Any {
    override fun invoke(item: TabItem<DealerInfo>): Any = item.hashCode().toString()
}
