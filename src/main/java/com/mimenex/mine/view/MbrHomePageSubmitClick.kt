/*
 * Starts a coroutine on the given scope that calls the view model's submit. Only when submit
 * returns false does it show the view model's submitMsg in a snackbar, and a true result shows
 * nothing here.
 */
package com.mimenex.mine.view

import androidx.compose.material3.SnackbarHostState

import com.mimenex.mine.viewmodel.UserInfoViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
提交信息
 */
class MbrHomePageSubmitClick(
    private val scope: CoroutineScope,
    private val userInfoViewModel: UserInfoViewModel,
    private val snackBarState: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            if (!userInfoViewModel.submit()) {
                snackBarState.showSnackbar(userInfoViewModel.submitMsg)
            }
        }
    }

}
