package com.mimenex.mine.view.order

/**
 * @Description: MoreButtonShow
 */
data class MoreButtonShow(
    val key: String? = "",
    val text: String? = "",
    val value: String? = ""
)
