/*
 * Click handler that opens the change-phone page through the view model's navigation, unless the
 * member type is 2.
 */
package com.mimenex.mine.view

import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.UserInfoViewModel

internal class ChangePhoneClickAction(
    private val userInfoViewModel: UserInfoViewModel,
    private val unifyViewModel: MineViewModel,
) : () -> Unit {
    override fun invoke() {
        // Null member info also counts as not 2, so navigation still happens.
        if (userInfoViewModel.mbrinfomode?.mbrType != 2) {
            unifyViewModel.navigateTo(DestMine.ChangePhonePage.route)
        }
    }
}
