/*
 * Invoking this callback starts account closure in the given coroutine scope.
 */
package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.SetViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 注销账户
 */
class CloseAccountAction(
    private val scope : CoroutineScope,
    private val setViewModel: SetViewModel
) : () -> Unit {

    override fun invoke() {

        // Returns without waiting, because closeAccount runs inside the launched coroutine.
        scope.launch {
            setViewModel.closeAccount()
        }
    }
}
