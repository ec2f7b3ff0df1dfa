/*
 * Holds the scanner forms screen state as an immutable snapshot whose fields are all nullable and
 * default to null. Changing it means building a new instance, for example with copy().
 */
package com.mimenex.home.view.scanner

data class ScannerFormsUiState(
    val engineCode: String? = null,
    val orderNo: String? = null,
    val engineSeries: String? = null,
    val engineModel: String? = null,
    val industry: String? = null,
    val industryType: String? = null,
    val brandName: String? = null,
    val brandCode: String? = null,
    val vehiclePurpose: String? = null,
    val vehiclePurposeCode: String? = null,
    val carTime: String? = null,
    val salesUnitCode: String? = null,
    val salesUnit: String? = null,
    val name: String? = null,
    val tel: String? = null,
)
