/*
 * Sets a shared Compose MutableState flag to true each time it is invoked, so composables reading
 * it can show the media selection dialog.
 */
package com.mimenex.home.view.scanner

import androidx.compose.runtime.MutableState

/**
 * 显示媒体选择对话框的点击处理类
 *
 * 功能说明：
 * - 封装显示媒体选择对话框的操作
 * - 设置showMediaSelectionDialog状态为true
 *
 * 注意事项：
 * - 此类为内部使用，不对外公开
 */
internal class ImageItemShowDialogAction(private val showMediaSelectionDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // This class never sets it back to false.
        showMediaSelectionDialog.value = true
    }
}
