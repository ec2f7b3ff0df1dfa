/*
 * Builds a fresh observable keyword state, starting empty, on every call.
 */
package com.mimenex.home.view.service.maintenance.submit.fault

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SearchKeywordInit : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
