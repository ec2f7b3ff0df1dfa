/*
 * Sets a shared Compose state flag to true so that the screen reading it shows the unbind
 * confirmation dialog.
 */
package com.mimenex.home.view.myengine.setting

import androidx.compose.runtime.MutableState

/**
 * 处理解绑确认对话框显示逻辑。
 *
 * 当用户尝试解绑发动机时，此动作负责显示一个确认对话框，以避免误操作。
 * 它通过设置一个可变状态值来触发对话框的显示。
 *
 * @param isShowUnBindingConfirmDialog 指示是否显示解绑确认对话框的可变状态。
 *                                     当此值被设置为true时，确认对话框将被显示；设置为false时，则隐藏对话框。
 */
private class ShowUnbindConfirmAction(private val isShowUnBindingConfirmDialog: MutableState<Boolean>) :
    () -> Unit {
    /**
     * This action never resets the flag to false.
     */
    override fun invoke() {
        // 显示解绑确认对话框
        isShowUnBindingConfirmDialog.value = true
    }
}
