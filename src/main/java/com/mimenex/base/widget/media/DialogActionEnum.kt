/*
 * Names the actions a permission explanation dialog can offer the user.
 */
package com.mimenex.base.widget.media

/**
 * 权限必要说明弹窗基本显示枚举
 */
enum class DialogActionEnum {
    CONTINUE, SETTINGS
}
