/*
 * Builds a lazy item key from the index and the item found there.
 */
package com.mimenex.shoppingMall.view

private class ItemKeyProvider(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
