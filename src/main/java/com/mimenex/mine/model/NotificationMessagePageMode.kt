package com.mimenex.mine.model

/**
 * 站内通知分页
 */
class NotificationMessagePageMode(
    val currPage: Int = 1,
    val pageSize: Int = 20,
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    val list: List<NotificationMessageItemMode>? = null,
)
