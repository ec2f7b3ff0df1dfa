/*
 * Wraps a click callback as a function object and runs it each time it is invoked.
 */
package com.mimenex.home.view.service.maintenance.submit

internal class MaintenanceArgumentSelectableSectionOnClick(private val onClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
