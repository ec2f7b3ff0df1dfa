package com.mimenex.mine.view.message.service

import androidx.compose.runtime.Composable
import com.mimenex.mine.model.UserServiceMsg
import com.mimenex.mine.view.message.MessageRow

/**
 * 服务消息行：type name, time and remark; unread messages carry a red dot.
 */
@Composable
fun ServiceMessageItem(item: UserServiceMsg, onClick: () -> Unit) {
    MessageRow(item.theTypeMsg(), item.createTime ?: "", item.infoRemark ?: "", item.messageUnread(), onClick)
}

