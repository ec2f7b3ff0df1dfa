/*
 * Waits 220 ms, passes true and the dialog state to registerPageLambda37, then hands
 * currentTimeMillis to accessDebouncedClickLambda6; being suspend, it must run in a coroutine.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.mimenex.base.ex.accessDebouncedClickLambda6
import kotlinx.coroutines.delay

internal suspend fun showPrivacyAgreementAfterDelay(currentTimeMillis: Long, lastClickTime: MutableLongState, showPrivacyAgreementDialog: MutableState<Boolean>) {
    delay(220)
    registerPageLambda37(showPrivacyAgreementDialog, true)
    accessDebouncedClickLambda6(lastClickTime, currentTimeMillis)
}
