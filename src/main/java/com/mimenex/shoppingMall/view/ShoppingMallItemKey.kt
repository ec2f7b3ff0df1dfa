/*
 * Adapts a key function taking index and goods into an index-only function by looking up the goods
 * in items.
 */
package com.mimenex.shoppingMall.view

import com.mimenex.shoppingMall.model.ShoppingHome

class ShoppingMallItemKey(
    private val key: (Int, ShoppingHome) -> Any,
    private val items: List<ShoppingHome>
) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index,items[index])
    }
}
