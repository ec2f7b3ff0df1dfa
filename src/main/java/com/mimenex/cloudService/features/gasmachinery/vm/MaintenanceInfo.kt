/*
 * Holds one maintenance entry: a title plus distance and time values, each kept as two strings.
 */
package com.mimenex.cloudService.features.gasmachinery.vm

data class MaintenanceInfo(
    val title:String,
    val maintenanceKM:String,
    val maintenanceKMStr:String,
    val maintenanceTime:String,
    val maintenanceTimeStr:String
)
