/*
 * Shows a pending sign-in message once as a snackbar and then clears it; the isShow flag is reset
 * first, even when there is no message.
 */
package com.mimenex.mine.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.mimenex.mine.view.signin.SigninViewMode
import com.mimenex.mine.viewmodel.UserInfoViewModel

suspend fun showSigninSnackbar(
    isShow: MutableState<Boolean>,
    userinfoViewModel: UserInfoViewModel,
    snackBarState: SnackbarHostState,
    signinViewMode: SigninViewMode,
    signinData: State<String>
) {
    isShow.value = false
    if (signinData.value ?: "" != "") {
        // Only this exact text triggers a member home page refresh, which starts before the
        // snackbar appears.
        if (signinData.value == "签到成功") {
            userinfoViewModel.getMbrHomePage()
        }
        snackBarState.showSnackbar(signinData.value!!)
        // showSnackbar suspends until dismissed; clearing the source afterwards stops the same
        // message from showing again.
        signinViewMode._signinData.value = ""
    }
}
