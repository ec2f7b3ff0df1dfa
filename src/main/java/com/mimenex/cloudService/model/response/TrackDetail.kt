/*
 * Holds one recorded trip: departure, destination, start and end times, drive time, mileage, oil,
 * CO2, links and coordinates.
 */
package com.mimenex.cloudService.model.response

/**
 * Every field defaults to null except both coordinates, which default to a fresh TrackCoor and so
 * are never null.
 */
data class TrackDetail(
    val co2: Double? = null,
    val departure: String? = null,
    val destination: String? = null,
    val display_url: String? = null,
    val drivetime: Double? = null,
    val end_time: Long? = null,
    val mileage: Double? = null,

    val mileage_date: String? = null,
    val oil: Double? = null,
    val otripRecordUID: String? = null,
    val share_url: String? = null,
    val start_coor: TrackCoor = TrackCoor(),
    val start_time: Long? = null,
    val stop_coor: TrackCoor = TrackCoor()
)
