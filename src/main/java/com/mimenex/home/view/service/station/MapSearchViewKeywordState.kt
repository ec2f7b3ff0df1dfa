/*
 * Each call returns a new Compose mutable state that starts as an empty string.
 */
package com.mimenex.home.view.service.station

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MapSearchViewKeywordState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
