/*
 * Describes one vehicle by its brand, engine, terminal, power and plate details. Its three Int
 * flags default to 0, and plateNumber defaults to "--" instead of null.
 */
package com.mimenex.cloudService.model.response

data class CreateMotorcade(
    val bindingType: Int = 0,
    val brandCode: String? = null,
    val brandName: String? = null,
    val carPurpose: String? = null,
    val dataFlag: Int = 0,
    val engineCode: String? = null,
    val industryType: String? = null,
    val plateNumber: String? = "--",
    val powerType: String? = null,
    val terminalId: String? = null,
    val vehicleFlag: Int = 0
)
