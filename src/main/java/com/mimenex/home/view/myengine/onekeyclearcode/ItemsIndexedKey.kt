/*
 * Turns a two-argument key function into an index-only one by looking up items[index] and passing
 * both the index and the item along.
 */
package com.mimenex.home.view.myengine.onekeyclearcode

import com.mimenex.home.model.response.FaultCodeItem

internal class ItemsIndexedKey(
    private val key: (Int, FaultCodeItem) -> Any,
    private val items: List<FaultCodeItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
