/*
 * Holds two optional string lists, BMS entries and engine codes; either may be null.
 */
package com.mimenex.cloudService.model.response

data class UserBindingList(
    val bmsList: List<String>? = null,
    val engineCodeList: List<String>? = null
)
