/*
 * Holds one address record with contact details, region ids and names, and the detailed address
 * text; every field is nullable and defaults to null, except isDefault, which defaults to 0.
 */
package com.mimenex.mine.view.addres

import androidx.annotation.Keep

@Keep
data class AddressManagementMode constructor(
    val cityId : String? = null,
    val cityName : String? = null,
    val contactName : String? = null,
    val contactTel : String? = null,
    val detailAddr : String? = null,
    val districtId : String? = null,
    val districtName : String? = null,
    val isDefault : Int? = 0,
    val mbrId : String? = null,
    val provinceId : String? = null,
    val provinceName : String? = null,
    val addrId : String? = null
)
