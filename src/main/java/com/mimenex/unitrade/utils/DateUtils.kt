/*
 * Converts between date strings and epoch-millisecond timestamps with a fresh English-locale
 * SimpleDateFormat per call. A null parse result becomes 0.
 */
package com.mimenex.unitrade.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    fun dateStr2TimeStamp(dateStr: String, pattern: String): Long {
        return SimpleDateFormat(pattern, Locale.ENGLISH).parse(dateStr)?.time ?: 0L
    }

    fun timeStamp2DateStr(timeStamp: Long, pattern: String): String {
        return SimpleDateFormat(
            pattern,
            Locale.ENGLISH
        ).format(Date(timeStamp))
    }
}
