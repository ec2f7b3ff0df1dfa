/*
 * Single shared LatLng listener that accepts a coordinate and does nothing.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.baidu.mapapi.model.LatLng

private object NoOpLatLngListener : (LatLng) -> Unit {
    override fun invoke(lng: LatLng) = Unit
}
