/*
 * Value type pairing a maintenance label with its count and image resource.
 */
package com.mimenex.cloudService.features.motorcade.vm

data class MaintenancePlan(val type: String, val count: Int, val resId: Int)
