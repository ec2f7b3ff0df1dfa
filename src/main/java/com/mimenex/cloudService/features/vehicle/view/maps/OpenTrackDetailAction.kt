/*
 * Click callback that opens the detail page for one track entry, passing its display URL as a
 * route argument.
 */
package com.mimenex.cloudService.features.vehicle.view.maps

import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.vehicle.vm.VehicleTrackViewModel
import com.mimenex.cloudService.model.response.TrackDetail
import com.mimenex.cloudService.navigation.NavRoute

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class OpenTrackDetailAction(
    private val detail: TrackDetail,
    private val model: VehicleTrackViewModel,
) : () -> Unit {
    override fun invoke() {
        // Form-encodes the link so characters such as / ? & become escapes (a/b?c=1 becomes
        // a%2Fb%3Fc%3D1) before it is placed in the route.
        val encoded = URLEncoder.encode(detail.display_url, StandardCharsets.UTF_8.toString())
        model.navigateTo(
            NavRoute.VehicleTrackDetailPageRoute.route.createRoute(
                mapOf("url" to encoded)
            )
        )
    }
}
