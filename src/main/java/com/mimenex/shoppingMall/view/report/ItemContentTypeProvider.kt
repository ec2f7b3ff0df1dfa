/*
 * Gives each grid item a content type.
 */
package com.mimenex.shoppingMall.view.report

class ItemContentTypeProvider<T>(
    private val items: List<T>
) : (Int) -> Any? {
    /**
     * It returns null for every index, after reading items[index].
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
