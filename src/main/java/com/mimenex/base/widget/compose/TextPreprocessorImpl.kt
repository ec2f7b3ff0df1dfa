package com.mimenex.base.widget.compose

/**
 * Pass-through preprocessor that returns the text unchanged.
 */
object TextPreprocessorImpl : TextPreprocessor{

    /**
     * Returns the same string it was given, with no changes.
     */
    override fun process(text: String) = text
}
