package com.mimenex.base.share

/**
 * 分享状态
 */
sealed class ShareStatus {
    // 订阅
    data object Subscribe : ShareStatus()
    // 完成
    data object Completed : ShareStatus()
    // 失败
    data class Error(val errorMessage: String) : ShareStatus()
}
