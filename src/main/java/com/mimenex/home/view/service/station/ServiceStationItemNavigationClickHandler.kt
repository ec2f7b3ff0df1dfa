package com.mimenex.home.view.service.station

/**
 * Click handler for navigation button with nullable click handler.
 */
internal class ServiceStationItemNavigationClickHandler(private val onNavigationClick: (() -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        // A null handler makes the click do nothing instead of failing.
        onNavigationClick?.invoke()
    }
}
