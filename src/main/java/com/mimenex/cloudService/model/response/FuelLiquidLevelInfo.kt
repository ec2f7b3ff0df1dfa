/*
 * Wraps fuel level records with pay and volume totals; nothing here computes those totals from the
 * list.
 */
package com.mimenex.cloudService.model.response

data class FuelLiquidLevelInfo(
    val listFuelLiquidLevelDTO: List<FuelLiquidLevelDTO>? = null,
    val returnExtend: String? = null,
    val sumFuelPay: Double? = null,
    val sumFuelVolume: Double? = null
)
