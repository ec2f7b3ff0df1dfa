/*
 * Returns null as the content type for every index, though the items lookup still throws for an
 * out-of-range index.
 */
package com.mimenex.shoppingMall.view

import com.mimenex.shoppingMall.model.ShoppingHome

class ShoppingMallItemType(
    private val items: List<ShoppingHome>

) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
