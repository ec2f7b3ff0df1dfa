package com.mimenex.mine.view

/**
 * Turns an item-aware key function into an index-only one; p1 must index items.
 */
private class MyBalanceItemKeyLambda(private val key: (Int, Any) -> Any, private val items: List<Any>) : Function1<Int, Any> {
  override operator fun invoke(p1: Int): Any = key(p1, items[p1])
}
