/*
 * Popup states: hidden, loading, or an error, warning or success message with text.
 */
package com.mimenex.cloudService.model.response

sealed class HudMessageState {
    data object Free : HudMessageState()                  // 不显示弹框
    /**
     * These are not data classes, so equality compares identity, not message text.
     */
    class Error(val message: String) : HudMessageState() // 错误提示
    class Warning(val message: String) : HudMessageState() // 警告提示
    class Success(val message: String) : HudMessageState() // 成功提示
    data object Loading : HudMessageState()           // 加载中
}
