/*
 * Callable object that asks the view model to open the account security route when invoked.
 */
package com.mimenex.mine.view

import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel

class SetPageAccountSecurity(private val viewModel: MineViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateTo(DestMine.AccountSecurityPage.route)
    }
}
