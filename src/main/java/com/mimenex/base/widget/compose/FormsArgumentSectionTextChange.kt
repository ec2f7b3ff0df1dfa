/*
 * Wraps a text callback as a function object and passes each new text straight through unchanged.
 */
package com.mimenex.base.widget.compose

/***
 * 将输入内容的变化转发给 onValueChange
 */

private class FormsArgumentSectionTextChange(private val onValueChange: (String) -> Unit) :
    (String) -> Unit {

    override fun invoke(text: String) {
        onValueChange(text)
    }
}
