/*
 * Holds one track point; latitude and longitude are nullable strings, not numbers.
 */
package com.mimenex.cloudService.model.response

data class TrackCoor(val lat: String? = null, val lon: String? = null)
