package com.mimenex.mine.view

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.mimenex.base.ex.accessDebouncedClickLambda5
import com.mimenex.base.ex.accessDebouncedClickLambda6
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Debounced tap that shows the service agreement dialog after 220 ms.
 */
class ShowServiceAgreementClick(
    val clickDelay: Int,
    val lastClickTime: MutableLongState,
    val showServiceAgreementDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val currentTime: Long = System.currentTimeMillis()
        // Act only if the last recorded click is older than clickDelay ms
        if (currentTime - clickDelay > accessDebouncedClickLambda5(lastClickTime)) {
            // On the accepted path the stamp is written at the tap, before the delay.
            accessDebouncedClickLambda6(lastClickTime, currentTime)
            MainScope().launch {
                delay(220)
                registerPageLambda40(showServiceAgreementDialog, true)
                accessDebouncedClickLambda6(lastClickTime, currentTime)
            }
        } else {
            accessDebouncedClickLambda6(lastClickTime, currentTime)
        }
    }
}
