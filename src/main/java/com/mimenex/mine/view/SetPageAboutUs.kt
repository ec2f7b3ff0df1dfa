/*
 * Navigates to the About Us route, adding type=ABOUT_US as a query parameter, when invoked.
 */
package com.mimenex.mine.view

import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel

class SetPageAboutUs(private val viewModel: MineViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateTo(DestMine.AboutUsPage.route + "?type=ABOUT_US")
    }
}
