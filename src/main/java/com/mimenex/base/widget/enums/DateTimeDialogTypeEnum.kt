/*
 * Three picker modes: date only, time only, or date and time.
 */
package com.mimenex.base.widget.enums

/** 日期时间选择框的类型 */
enum class DateTimeDialogTypeEnum {
    DATE,
    TIME,
    DATE_TIME,
}
