package com.mimenex.cloudService.features.home.view

/**
 * 单个功能权限（含功能码与权限码）
 */
data class OilFunctionItem(
    val functionCode: Int,
    val authCode: Int
)
