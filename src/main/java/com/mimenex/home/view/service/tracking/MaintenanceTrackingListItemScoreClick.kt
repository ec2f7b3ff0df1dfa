/*
 * Forwards each invocation unchanged to the wrapped onItemScoreClick callback.
 */
package com.mimenex.home.view.service.tracking

internal class MaintenanceTrackingListItemScoreClick(
    private val onItemScoreClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onItemScoreClick()
    }
}
