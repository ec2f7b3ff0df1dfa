/*
 * Callback with no arguments that, when invoked, asks MineViewModel to navigate to the
 * change-password page's route.
 */
package com.mimenex.mine.view

import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel

class ChangePasswordAction(
    private val unifyViewModel: MineViewModel
) : () -> Unit {

    override fun invoke() {
        unifyViewModel.navigateTo(DestMine.ChangePasswordPage.route)
    }
}
