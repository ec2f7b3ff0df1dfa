/*
 * Item key function that ignores its argument and always returns null.
 */
package com.mimenex.home.view.scanner.dealer

private object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
