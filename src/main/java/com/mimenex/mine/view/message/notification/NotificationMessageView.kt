package com.mimenex.mine.view.message.notification

import androidx.compose.runtime.Composable
import com.mimenex.mine.model.NotificationMessageItemMode
import com.mimenex.mine.view.message.MessageRow

/**
 * 通知消息行：title, time and content; an unread notice (isRead 0) carries a red dot. The tap
 * hands back the row's index.
 */
@Composable
fun NotificationMessageView(item: NotificationMessageItemMode, index: Int, onClick: (Int) -> Unit) {
    MessageRow(item.title, item.createDate, item.content, item.isRead == 0) { onClick(index) }
}

