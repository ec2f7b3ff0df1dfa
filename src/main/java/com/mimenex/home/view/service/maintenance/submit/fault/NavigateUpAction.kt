/*
 * Goes back one destination through NavActions each time it is invoked.
 */
package com.mimenex.home.view.service.maintenance.submit.fault

import com.mimenex.base.viewmodel.NavActions

private class NavigateUpAction(
    private val navActions: NavActions,
) : () -> Unit {
    override fun invoke() {
        navActions.navigateUp()
    }
}
