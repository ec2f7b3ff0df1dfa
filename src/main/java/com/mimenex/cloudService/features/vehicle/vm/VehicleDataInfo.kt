/*
 * Holds five nullable, mutable string fields, all defaulting to null, so any subset can be filled
 * in.
 */
package com.mimenex.cloudService.features.vehicle.vm

data class VehicleDataInfo(
    var infoData: String? = null,
    var industry: String? = null,
    var oilConsume: String? = null,
    var oilAvgConsume: String? = null,
    var avgSpeed: String? = null
)
