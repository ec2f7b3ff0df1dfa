/*
 * Holds a fault grade label, defaulting to "--", and an optional ID.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

data class FaultGradeListModule(
	val faultGrade: String? = "--",
	val faultGradeID: Int? = null
)
