/*
 * Adapts a key function of index and item to one that takes only the index.
 */
package com.mimenex.shoppingMall.view.report

class ItemKeyProvider<T>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // The item is looked up by index in the same list, so the index must be within items.
        return key(index, items[index])
    }
}
