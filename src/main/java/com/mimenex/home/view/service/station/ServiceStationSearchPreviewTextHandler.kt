/*
 * Accepts a text value and ignores it, so calling it changes nothing.
 */
package com.mimenex.home.view.service.station

internal object ServiceStationSearchPreviewTextHandler : (String) -> Unit {
    override fun invoke(text: String) {
    }

}
