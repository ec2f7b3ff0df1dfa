/*
 * Passes each call straight through to the wrapped callback.
 */
package com.mimenex.mine.view

class OnBreakClick(private val onbreak: () -> Unit) : () -> Unit {
    override fun invoke() {
        onbreak.invoke()
    }

}
