/*
 * Holds a vehicle's check results, fault names, plate, engine code and position in BD09 and GCJ02
 * coordinates, with text and list fields defaulting to empty.
 */
package com.mimenex.cloudService.model.response

data class SingleVehicleStateDetailModule(
    val checkGrade: Int? = null,
    val checkScore: Int? = null,
    val engineCode: String? = "",
    val faultNameList: List<String>? = listOf(),
    val latitudeBd09: String? = "",
    val latitudeGcj02: String? = "",
    val longitudeBd09: String? = "",
    val longitudeGcj02: String? = "",
    val operateState: Boolean = false,
    val vehiclePlateCode: String? = ""
)
