/*
 * Immutable holder of eight nullable string search fields and a nullable integer type, defaulting
 * to empty strings and zero.
 */
package com.mimenex.mine.view.invoice

data class EntAdvSearchMode(
    val creditNo: String? = "",
    val id: String? = "",
    val matchItems: String? = "",
    val matchType: String? = "",
    val name: String? = "",
    val operName: String? = "",
    val regNo: String? = "",
    val startDate: String? = "",
    val type: Int? = 0,
)
