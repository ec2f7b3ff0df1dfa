/*
 * Calls navigateUp on the held NavActions whenever invoked, serving as a no-argument callback.
 */
package com.mimenex.home.view.scanner.dealer

import com.mimenex.base.viewmodel.NavActions

private class NavigateUpAction(private val navActions: NavActions) : () -> Unit {
    override fun invoke() {
        navActions.navigateUp()
    }
}
