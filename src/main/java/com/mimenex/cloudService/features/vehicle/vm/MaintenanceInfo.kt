/*
 * Holds one maintenance entry's title, distance and time values, each with a text form.
 */
package com.mimenex.cloudService.features.vehicle.vm

data class MaintenanceInfo(
    val title: String,
    val maintenanceKM: String,
    val maintenanceKMStr: String,
    val maintenanceTime: String,
    val maintenanceTimeStr: String
)
