/*
 * Checks a new password and its confirmation when invoked as a no-argument callback. A blank or
 * mismatched entry launches a snackbar coroutine in the given scope and stops there. Otherwise it
 * sets isShow and sends both values to UserInfoViewModel.
 */
package com.mimenex.mine.view

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.mimenex.mine.viewmodel.UserInfoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChangePasswordSubmitAction(
    private val scope: CoroutineScope,
    private val isShow: MutableState<Boolean>,
    private val userInfoViewModel: UserInfoViewModel,
    private val newPasswordState: MutableState<String>,
    private val snackBarState: SnackbarHostState,
    private val context: Context,
    private val confirmPasswordState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Whitespace-only input such as "  " counts as blank, so it is rejected before the
        // comparison.
        if (newPasswordState.value.isNullOrBlank()) {
            scope.launch(
                block = ChangePasswordEmptySnackbar(snackBarState, context)
            )
            return
        }
        // The comparison is exact, so "abc" and "abc " do not match.
        if (newPasswordState.value != confirmPasswordState.value) {
            scope.launch(
                block = ChangePasswordMismatchSnackbar(snackBarState)
            )
            return
        }

        isShow.value = true
        userInfoViewModel.updateMbrPwd(
            newPasswordState.value,
            confirmPasswordState.value
        )
    }
}
