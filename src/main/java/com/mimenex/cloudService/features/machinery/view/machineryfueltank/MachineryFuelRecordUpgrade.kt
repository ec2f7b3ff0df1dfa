/*
 * Holds one fuel record's fields as nullable strings defaulting to null, so a caller may set only
 * some.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

data class MachineryFuelRecordUpgrade(
    val engineCode: String? = null,
    val recordId: String? = null,
    val dt: String? = null,
    val location: String? = null,
    val userFuelPay: String? = null,
    val userFuelVolume: String? = null,
  )
