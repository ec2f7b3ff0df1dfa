/*
 * Groups a list of engine codes under one motorcade name and type, with the name defaulting to an
 * empty string.
 */
package com.mimenex.cloudService.model.response

data class CreateMotorcadeModule(
    val engineCodeList: List<String>? = null,
    val motorcadeName: String? = "",
    val motorcadeType: Int? = null
)
