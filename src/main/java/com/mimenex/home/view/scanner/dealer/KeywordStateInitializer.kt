/*
 * Supplies a new Compose mutable state holding an empty string each time it is invoked.
 */
package com.mimenex.home.view.scanner.dealer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object KeywordStateInitializer : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
