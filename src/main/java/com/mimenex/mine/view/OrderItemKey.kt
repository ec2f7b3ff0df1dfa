/*
 * Turns a key function that takes an index and an item into the index-only key function the lazy
 * grid expects.
 */
package com.mimenex.mine.view

import com.mimenex.mine.model.MineOrderMode

internal class OrderItemKey(
    private val key: (Int, MineOrderMode) -> Any,
    private val items: List<MineOrderMode>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
