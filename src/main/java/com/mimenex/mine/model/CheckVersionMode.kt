/*
 * Describes a version record in which every property is nullable and has a default. An instance
 * can therefore be built from any subset of its fields.
 */
package com.mimenex.mine.model

data class CheckVersionMode(
    val createTime: String? = null,
    val isShare: Int? = 0,
    val isTesting: String? = null,
    val logId: Int? = 0,
    val name: String? = null,
    val shareDesc: String? = null,
    val shareImg: String? = null,
    val shareTitle: String? = null,
    val url: String? = null,
    val url1: String? = null,
    val versionDesc: String? = null,
    val versionNo: String? = null
)
