/*
 * Passes the submitted search text unchanged to the view model's onSearchClicked handler.
 */
package com.mimenex.home.view.service.maintenance.submit.fault

private class SearchSubmitAction(
    private val viewModel: MaintenanceFaultSelectViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onSearchClicked(value)
    }
}
