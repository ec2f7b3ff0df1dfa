/*
 * Wraps a break callback in a no-argument function object that calls it on each invocation.
 */
package com.mimenex.mine.view.order

class BreakAction(private val onbreak: () -> Unit) : () -> Unit {
    override fun invoke() {
        onbreak()
    }
}
