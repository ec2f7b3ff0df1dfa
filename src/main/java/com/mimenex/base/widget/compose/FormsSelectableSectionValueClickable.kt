/*
 * Wraps a click callback for the value area as a function object and forwards each call.
 */
package com.mimenex.base.widget.compose

/***
 * 将点击事件转发给 onClick
 */

private class FormsSelectableSectionValueClickable(private val onClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
