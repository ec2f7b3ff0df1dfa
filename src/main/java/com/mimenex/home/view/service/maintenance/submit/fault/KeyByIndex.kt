/*
 * Returns the key computed by key for the item at index.
 */
package com.mimenex.home.view.service.maintenance.submit.fault

private class KeyByIndex(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
