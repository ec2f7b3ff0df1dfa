/*
 * Forwards each new keyword string unchanged to the view model's onKeywordChanged handler.
 */
package com.mimenex.home.view.service.maintenance.submit.fault

private class KeywordChangeAction(
    private val viewModel: MaintenanceFaultSelectViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onKeywordChanged(value)
    }
}
