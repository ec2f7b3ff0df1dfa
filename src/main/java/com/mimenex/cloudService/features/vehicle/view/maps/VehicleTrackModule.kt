/*
 * Holds one trip's mileage, times, start and end places, and display URL, all as strings.
 */
package com.mimenex.cloudService.features.vehicle.view.maps

data class VehicleTrackModule(
    val mileage: String,
    val start_time: String,
    val end_time: String,
    val departure: String,
    val destination: String,
    val display_url: String
)
