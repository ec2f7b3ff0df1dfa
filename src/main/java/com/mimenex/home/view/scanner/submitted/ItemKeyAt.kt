/*
 * Returns the key that the supplied function derives from the item at an index.
 */
package com.mimenex.home.view.scanner.submitted

private class ItemKeyAt(
    private val key: (Any) -> Any,
    private val items: MutableList<Any>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any {
        return key(items[it])
    }
}
