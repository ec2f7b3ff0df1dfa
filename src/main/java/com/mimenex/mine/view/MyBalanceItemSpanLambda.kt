package com.mimenex.mine.view

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class MyBalanceItemSpanLambda(private val span: (LazyGridItemSpanScope, Int, Any) -> GridItemSpan, private val items: List<Any>) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
  /**
   * Looks up items[p2] before calling span, so p2 must be a valid index.
   */
  override operator fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan = span(p1, p2, items[p2])
}
