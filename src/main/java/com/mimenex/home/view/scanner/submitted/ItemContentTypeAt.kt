/*
 * Returns the content type that the supplied function assigns to the item at an index.
 */
package com.mimenex.home.view.scanner.submitted

private class ItemContentTypeAt(
    private val contentType: (Any) -> Any,
    private val items: MutableList<Any>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any {
        return contentType(items[it])
    }
}
