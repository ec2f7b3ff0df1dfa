/*
 * Wraps a click callback in a no-argument function object that calls it on each invocation.
 */
package com.mimenex.mine.view.order

class ClickAction(private val onclick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onclick()
    }
}
