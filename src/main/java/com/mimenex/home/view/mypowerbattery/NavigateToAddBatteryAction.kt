/*
 * Click handler that asks the view model to navigate to the add-battery page route.
 */
package com.mimenex.home.view.mypowerbattery

import com.mimenex.home.navigation.DestHome

internal class NavigateToAddBatteryAction(
    private val viewModel: MyBatteryViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigateTo(DestHome.AddBatteryPage.route)
    }
}
