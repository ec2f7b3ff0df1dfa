/*
 * Mutable add-engine form state that, unlike AddEngineRawData, keeps a code beside industry,
 * purpose and brand, and adds a plate number.
 */
package com.mimenex.home.view.myengine.add

/**
 * Every field defaults to null, so a fresh instance is an empty form.
 */
data class AddEngineUiState(
    var engineCode: String? = null,
    var vinNo: String? = null,
    var industry: String? = null,
    var industryCode: String? = null,
    var vehiclePurpose: String? = null,
    var vehiclePurposeCode: String? = null,
    var vehicleBrandCode: String? = null,
    var vehicleBrandName: String? = null,
    var buyDate: String? = null,
    var plateNumber: String? = null
)
