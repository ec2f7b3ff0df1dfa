/*
 * Starts logout through SetViewModel when invoked and uses a loading flag it shares with the
 * caller.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

import com.mimenex.mine.viewmodel.SetViewModel

class SetPageLogout(
    private val isLoading: MutableState<Boolean>,
    private val setViewModel: SetViewModel,
) : () -> Unit {
    override fun invoke() {
        // Taps are ignored while the flag is set, and this class never clears it.
        if (!isLoading.value) {
            isLoading.value = true
            setViewModel.loginOut()
        }
    }
}
