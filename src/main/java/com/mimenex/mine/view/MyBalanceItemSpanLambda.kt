package com.mimenex.mine.view

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class MyBalanceItemSpanLambda(private val span: (LazyGridItemSpanScope, Int, Any) -> GridItemSpan, private val items: List<Any>) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
  /**
   * Looks up items[index] before calling span, so index must be valid for items.
   */
  override operator fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, index, items[index])
}
