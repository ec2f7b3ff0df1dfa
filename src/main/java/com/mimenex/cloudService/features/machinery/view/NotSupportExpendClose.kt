/*
 * Click handler that closes the not-supported panel by setting its shared state to false.
 */
package com.mimenex.cloudService.features.machinery.view

import androidx.compose.runtime.MutableState

class NotSupportExpendClose(
    private val funNotSupportExpend: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        funNotSupportExpend.value = false
    }
}
