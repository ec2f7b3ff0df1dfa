package com.mimenex.mine.view.message

/**
 * tab holds the text shown for each page: service messages and mall messages.
 */
enum class MineMessagePage(val tab: String) {
    //服务消息
    SERVICE("服务消息"),

    //商城消息
    NOTIFICATION("商城消息")

}
