/*
 * Holds one search entry: its text, creation date string, and numeric ids.
 */
package com.mimenex.shoppingMall.model

data class SearchLogMode(
    val content: String? = "",
    val createDate: String? = "",
    val id: Int? = 0,
    val memberId: Int? = 0,
)
