/*
 * Callback with no arguments that navigates to the change-phone page by passing that page's route
 * to MineViewModel.
 */
package com.mimenex.mine.view

import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel

class ChangePhoneAction (private val unifyViewModel: MineViewModel) : () -> Unit {

    override fun invoke() {
        unifyViewModel.navigateTo(DestMine.ChangePhonePage.route)
    }
}
