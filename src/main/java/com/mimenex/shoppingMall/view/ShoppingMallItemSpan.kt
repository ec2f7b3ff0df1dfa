/*
 * Adapts a span function that needs the goods into the index-based span form of a lazy grid,
 * passing the span scope and the goods at that index through unchanged.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.mimenex.shoppingMall.model.ShoppingHome

class ShoppingMallItemSpan(
    private val span: (LazyGridItemSpanScope, Int, ShoppingHome) -> GridItemSpan,
    private val items: List<ShoppingHome>
) :
    (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, index, items[index])
    }
}
