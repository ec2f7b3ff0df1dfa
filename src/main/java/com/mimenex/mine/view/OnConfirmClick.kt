/*
 * Calls the wrapped confirm callback each time it is invoked.
 */
package com.mimenex.mine.view

class OnConfirmClick(private val onclick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onclick.invoke()
    }

}
