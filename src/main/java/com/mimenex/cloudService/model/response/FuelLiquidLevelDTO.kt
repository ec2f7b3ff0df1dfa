/*
 * Holds one fuel level record: the level before and after and its change, coordinates kept as
 * strings, Int flags, and user fuel volume and pay. Every property defaults to null, so partly
 * filled records can still be built.
 */
package com.mimenex.cloudService.model.response

data class FuelLiquidLevelDTO(
    val dt: String? = null,
    val engineCode: String? = null,
    val fuelFormatFlag: Int? = null,
    val fuelLevel: Double? = null,
    val idString: String? = null,
    val latitude: String? = null,
    val levelBefore: Double? = null,
    val levelChange: Double? = null,
    val levelLater: Double? = null,
    val location: String? = null,
    val longitude: String? = null,
    val netFlag: Int? = null,
    val terminalid: String? = null,
    val userFlag: Int? = null,
    val userFuelPay: Double? = null,
    val userFuelVolume: Double? = null
)
