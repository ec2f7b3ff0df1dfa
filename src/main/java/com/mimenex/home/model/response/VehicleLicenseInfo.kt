/*
 * Gson wrapper reading the words_result object into VehicleLicenseWords.
 */
package com.mimenex.home.model.response

import com.google.gson.annotations.SerializedName

data class VehicleLicenseInfo(
    @SerializedName("words_result")
    var wordsResult: VehicleLicenseWords? = null
)
