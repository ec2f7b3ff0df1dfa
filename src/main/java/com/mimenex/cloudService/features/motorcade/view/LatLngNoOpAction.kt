/*
 * Supplies one shared stateless instance for any parameter typed as a LatLng callback.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.baidu.mapapi.model.LatLng

private object LatLngNoOpAction : (LatLng) -> Unit {
    override fun invoke(latLng: LatLng) {
        // Intentionally does nothing.
    }
}
