/*
 * Gives every item a null key, whatever its value.
 */
package com.mimenex.home.view.scanner.submitted

private object NullItemKey : (Any?) -> Any? {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
