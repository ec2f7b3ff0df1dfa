package com.mimenex.home.view.service.station

/**
 * Click handler for calling button with nullable click handler.
 */
internal class ServiceStationItemCallClickHandler(private val onCallClick: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        // A null handler makes the click do nothing instead of failing.
        onCallClick?.invoke()
    }

}
