package com.mimenex.mine.model

/**
 * 反馈类型
 */
class FeedBackTypeMode(val name: String, val id: Int)
