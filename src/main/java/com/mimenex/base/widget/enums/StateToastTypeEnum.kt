/*
 * Lists the three states a global state toast can show.
 */
package com.mimenex.base.widget.enums

/** 全局状态Toast的类型 */
enum class StateToastTypeEnum {
    LOADING,
    SUCCESS,
    FAIL,
}
