/*
 * Debounced click handler usable as a () -> Unit: an accepted click stamps lastClickTime, then a
 * main-scope coroutine waits 220 ms and navigates to the register route, finishing the current
 * screen.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.runtime.MutableLongState

import com.mimenex.mine.navigation.DestMine

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginRegisterClick(private val debounceMillis: Int,
                         private val lastClickTime: MutableLongState,
                         private val loginViewModel: LoginViewModel
                      )
    : () -> Unit {
    override fun invoke() {
       onClick()
    }
    private fun onClick() {
        val currentClickTime = System.currentTimeMillis()
        // With debounceMillis 500 and last click 1000, a click at 1400 gives 900, not above 1000,
        // so it is rejected.
        if (currentClickTime - debounceMillis > lastClickTime.value) {
            lastClickTime.value = currentClickTime
            MainScope().launch {
                delay(220L)
                loginViewModel.navigateTo(route = DestMine.RegisterPage.route, isFinishCurrent = true)
                lastClickTime.value = currentClickTime
            }
        } else {
            // A click inside the debounce interval restarts it
            lastClickTime.value = currentClickTime
        }


    }


    }
