/*
 * A click callback that does nothing when invoked.
 */
package com.mimenex.home.view.service.station

internal object ServiceStationSearchPreviewEmptyClickHandler : () -> Unit {
    override fun invoke() {
    }

}
