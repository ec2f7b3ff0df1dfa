/*
 * Click handler for the add button: when invoked, it tells the view model to navigate to the
 * add-engine page route.
 */
package com.mimenex.home.view.myengine

import com.mimenex.home.navigation.DestHome

internal class EngineButtonAddClick(
    private val viewModel: MyEngineViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateTo(DestHome.AddEnginePage.route)
    }
}
