/*
 * Data class of share fields; every property has a default, and the strings are nullable.
 */
package com.mimenex.shoppingMall.model

data class ShareMode(
    val description: String? = "",
    val miniProqramType: Int = 0,
    val pagePath: String? = "",
    val thumbImageSource: String? = "",
    val title: String? = "",
    val userName: String? = ""
)
