/*
 * Maintenance record with station, ticket number and times; every field is required.
 */
package com.mimenex.cloudService.model.response

data class MaintenanceEldInfo(
    val stationName: String,
    val ticketNo: String,
    val maintenanceTime: String,
    val reserveStart: String,
)
