/*
 * Pairs an optional engine code with an optional record id, both defaulting to null.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

data class MachineryFuelRecordDelete(
    val engineCode: String? = null,
    val recordId: String? = null,
  )
