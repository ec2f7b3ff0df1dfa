/*
 * Two global dialogs: one for no network, one for an expired token.
 */
package com.mimenex.base.widget.enums

/** 全局信息Dialog的类型 */
enum class InfoDialogTypeEnum {
    NO_NETWORK,
    TOKEN_EXPIRATION,
}
