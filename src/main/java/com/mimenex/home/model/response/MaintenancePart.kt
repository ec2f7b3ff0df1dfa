/*
 * One entry of an order's partsList, with every field optional.
 */
package com.mimenex.home.model.response

data class MaintenancePart(
    val wid: String? = null,
    val partCode: String? = null,
    val partName: String? = null,
    val partAmount: String? = null
)
