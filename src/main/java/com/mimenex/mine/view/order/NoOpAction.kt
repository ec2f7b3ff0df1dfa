/*
 * Shared callback that does nothing, for use where a handler is required.
 */
package com.mimenex.mine.view.order

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
