/*
 * Returns the index's hash code, which for an Int is the index itself.
 */
package com.mimenex.home.view.scanner.submitted

private object ItemHashKey : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return index.hashCode()
    }
}
