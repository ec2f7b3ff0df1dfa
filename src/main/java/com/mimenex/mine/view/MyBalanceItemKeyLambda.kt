package com.mimenex.mine.view

/**
 * Turns an item-aware key function into an index-only one; index must be valid for items.
 */
private class MyBalanceItemKeyLambda(private val key: (Int, Any) -> Any, private val items: List<Any>) : Function1<Int, Any> {
  override operator fun invoke(index: Int): Any = key(index, items[index])
}
