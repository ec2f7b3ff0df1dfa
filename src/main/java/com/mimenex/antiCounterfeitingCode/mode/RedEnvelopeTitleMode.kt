package com.mimenex.antiCounterfeitingCode.mode

/**
 * 红包信息行：标题 + 内容
 */
data class RedEnvelopeTitleMode(
    val title: String? = null,
    val content: String? = null,
)
