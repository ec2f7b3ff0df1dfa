/*
 * Adapts a span function of scope, index and item to the two-argument form a lazy grid asks for.
 */
package com.mimenex.shoppingMall.view.report

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemSpanProvider<T>(
    private val span: (LazyGridItemSpanScope, Int, T) -> GridItemSpan,
    private val items: List<T>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // The item is read from items by position, so the grid's index must be within that list.
        return span(scope, index, items[index])
    }
}
