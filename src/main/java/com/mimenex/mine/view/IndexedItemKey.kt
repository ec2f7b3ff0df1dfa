/*
 * Adapts a key lambda taking index and item into an index-only key lookup.
 */
package com.mimenex.mine.view

internal class IndexedItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
