/*
 * Turns a per-item key function into a lookup by list index.
 */
package com.mimenex.home.view.scanner.dealer

private class ItemKeyAt(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
