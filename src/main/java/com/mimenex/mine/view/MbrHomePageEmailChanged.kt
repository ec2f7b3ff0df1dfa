/*
 * Copies each edited email text into the view model's email as is, with no checks.
 */
package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.UserInfoViewModel

class MbrHomePageEmailChanged(private val userInfoViewModel: UserInfoViewModel) :
    (String) -> Unit {
    override fun invoke(email: String) {
        userInfoViewModel.email = email
    }

}
