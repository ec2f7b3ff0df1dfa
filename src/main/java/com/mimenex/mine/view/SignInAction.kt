/*
 * Handles a sign-in tap in three ways. A logged-in user, meaning isLogin is null or not 0, whose
 * isSign is 0 gets the isshow flag set and a save-sign request through signinViewMode. Any other
 * isSign shows a repeat-sign-in snackbar. An isLogin of 0 sends the user to the login page.
 */
package com.mimenex.mine.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.view.signin.SigninViewMode
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.UserInfoViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SignInAction(
    private val userinfoViewModel: UserInfoViewModel,
    private val isshow: MutableState<Boolean>,
    private val signinViewMode: SigninViewMode,
    private val scope: CoroutineScope,
    private val mineViewModel: MineViewModel,
    private val isLogin: State<Int?>,
    private val snackBarState: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        val loginType = isLogin.value
        if (loginType == null || loginType != 0) {
            val isSign = userinfoViewModel.userinformationData?.isSign
            // When userinformationData is null, isSign is null and takes the snackbar branch.
            if (isSign == 0) {
                isshow.value = true
                signinViewMode.getsaveSign()
            } else {
                // showSnackbar suspends until the message is dismissed, so it runs in a launched
                // coroutine.
                scope.launch {
                    snackBarState.showSnackbar("已签到请勿重复签到~")
                }
            }
        } else {
            mineViewModel.navigateTo(DestMine.LoginNewPage.route)
        }
    }
}
