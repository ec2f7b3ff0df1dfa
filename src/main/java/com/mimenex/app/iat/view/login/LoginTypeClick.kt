/*
 * Debounced click handler usable as a () -> Unit, sharing lastClickTime with its caller; an
 * accepted click hands its timestamp and the isVisible and typelogin states to
 * loginTypeClickCoroutine on the main scope.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class LoginTypeClick(private val debounceMillis: Int,
                     private val lastClickTime: MutableLongState,
                     private val isVisible: MutableState<Boolean>,
                     private val typelogin: MutableState<Int>
                      )
    : () -> Unit {
    override fun invoke() {
       onClick()
    }
    private fun onClick() {
        val currentClickTime = System.currentTimeMillis()
        // Compares against the last recorded click, accepted or not, so steady tapping within
        // debounceMillis keeps being rejected.
        if (currentClickTime - debounceMillis > lastClickTime.value) {
            lastClickTime.value = currentClickTime
            MainScope().launch {
                loginTypeClickCoroutine(currentClickTime, lastClickTime, isVisible, typelogin)
            }
        } else {
            // A click inside the debounce interval restarts it
            lastClickTime.value = currentClickTime
        }


    }


    }
