/*
 * A no-op callback; invoking it does nothing and returns Unit.
 */
package com.mimenex.home.view.service.tracking

internal object MaintenanceTrackingHeaderCardPreviewAction1 : () -> Unit {
    override fun invoke() {
    }
}
