/*
 * Contract that maps one input string to a processed output string.
 */
package com.mimenex.base.widget.compose

interface TextPreprocessor {

    fun process(text: String):String
}
