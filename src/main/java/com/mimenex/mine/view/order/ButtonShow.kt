package com.mimenex.mine.view.order

/**
 * @Description:ButtonShow
 */
data class ButtonShow(
    val key: String? = "",
    val text: String? = "",
    val value: String? = ""
)
