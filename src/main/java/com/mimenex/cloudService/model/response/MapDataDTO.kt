/*
 * Holds nullable dt and data strings; @Parcelize generates its Parcelable code.
 */
package com.mimenex.cloudService.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapDataDTO(
    val dt: String? = null,
    val data: String? = null
) : Parcelable
