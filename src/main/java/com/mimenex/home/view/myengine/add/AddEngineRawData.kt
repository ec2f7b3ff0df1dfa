/*
 * Mutable holder for the add-engine form's free-text values, where every field starts as null.
 */
package com.mimenex.home.view.myengine.add

data class AddEngineRawData(
    var engineCode: String? = null,
    var vinNo: String? = null,
    var industry: String? = null,
    var vehiclePurpose: String? = null,
    var vehicleBrandName: String? = null,
    var buyDate: String? = null
)
