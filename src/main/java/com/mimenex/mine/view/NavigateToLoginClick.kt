/*
 * Debounces a tap that opens the login page, then navigates to DestMine.LoginNewPage.route after a
 * 220 ms pause in a new MainScope.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableLongState
import com.mimenex.base.ex.accessDebouncedClickLambda5
import com.mimenex.base.ex.accessDebouncedClickLambda6
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NavigateToLoginClick(
    val clickDelay: Int,
    val lastClickTime: MutableLongState,
    val unifyViewModel: MineViewModel
) : () -> Unit {
    override fun invoke() {
        val currentTime: Long = System.currentTimeMillis()
        // Act only if the last recorded click is older than clickDelay ms
        if (currentTime - clickDelay > accessDebouncedClickLambda5(lastClickTime)) {
            accessDebouncedClickLambda6(lastClickTime, currentTime)
            MainScope().launch {
                delay(220)
                unifyViewModel.navigateTo(DestMine.LoginNewPage.route, true)
                accessDebouncedClickLambda6(lastClickTime, currentTime)
            }
        } else {
            accessDebouncedClickLambda6(lastClickTime, currentTime)
        }
    }
}
