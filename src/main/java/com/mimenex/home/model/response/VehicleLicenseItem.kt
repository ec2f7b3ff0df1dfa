/*
 * Gson model that wraps one field's text, read from the "words" key.
 */
package com.mimenex.home.model.response

import com.google.gson.annotations.SerializedName

data class VehicleLicenseItem(
    @SerializedName("words")
    var words: String? = null
)
