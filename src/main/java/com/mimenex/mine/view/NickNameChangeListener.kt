/*
 * Callback that copies each new text value straight into the view model's nickName, unchanged.
 */
package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.UserInfoViewModel

internal class NickNameChangeListener(
    private val userInfoViewModel: UserInfoViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        userInfoViewModel.nickName = it
    }
}
