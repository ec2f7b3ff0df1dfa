/*
 * Turns a span function that needs the photo itself into the scope-and-index form that a lazy grid
 * asks for, by looking the photo up in the captured list.
 */
package com.mimenex.home.view.myengine.box.binding

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class ItemSpanProvider(
    private val span: (LazyGridItemSpanScope, Int, BoxPhoto) -> GridItemSpan,
    private val items: List<BoxPhoto>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // The list is read at call time, so an index past its end throws instead of yielding a
        // default span.
        return span(scope, index, items[index])
    }
}
