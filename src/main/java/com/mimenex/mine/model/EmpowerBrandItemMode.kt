/*
 * Brand record whose nullable fields all default to blank or zero.
 */
package com.mimenex.mine.model

/**
 * isSelect alone is var; changing it alters data-class equality and hashCode.
 */
data class EmpowerBrandItemMode(
    val brandId: String? = "",
    val brandLogoUrl: String? = "",
    val brandName: String? = "",
    val brandNameEn: String? = "",
    val createTime: String? = "",
    val createUser: String? = "",
    val createUserName: String? = "",
    val isUse: Int? = 0,
    var isSelect: Int? = 0,
    val isUseName: String? = "",
    val updateTime: String? = "",
    val updateUser: String? = "",
    val updateUserName: String? = ""
)
