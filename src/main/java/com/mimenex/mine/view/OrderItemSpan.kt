/*
 * Turns a span function that also needs the item into the (scope, index) form the lazy grid calls,
 * looking the item up in items.
 */
package com.mimenex.mine.view

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.mimenex.mine.model.MineOrderMode

internal class OrderItemSpan(
    private val span: (LazyGridItemSpanScope, Int, MineOrderMode) -> GridItemSpan,
    private val items: List<MineOrderMode>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * items[index] throws when index is out of range, so items must match the count given to the
     * grid.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, index, items[index])
}
