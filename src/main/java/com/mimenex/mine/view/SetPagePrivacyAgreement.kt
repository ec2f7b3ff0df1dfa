/*
 * Callable object that sends the user to the privacy agreement route through the view model when
 * invoked.
 */
package com.mimenex.mine.view

import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel

class SetPagePrivacyAgreement(private val viewModel: MineViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateTo(DestMine.PrivacyAgreementPage.route)
    }
}
