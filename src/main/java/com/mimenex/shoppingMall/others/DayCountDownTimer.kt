/*
 * Computes the whole seconds from the first date string to the second, both parsed with one
 * pattern.
 */
package com.mimenex.shoppingMall.others

import android.annotation.SuppressLint
import java.text.SimpleDateFormat

@SuppressLint("SimpleDateFormat")
/**
 * 根据时间缀算结束日期与发中日期间的秒数,返回秒数
 */
fun getSecondsBetweenDates(dateStr1: String, dateStr2: String, pattern: String = "yyyy-MM-dd HH:mm:ss"): Long {
    val format = SimpleDateFormat(pattern)
    // Unparsable input throws ParseException; an earlier second date gives a negative count, and
    // 1500 ms truncates to 1.
    val date1 = format.parse(dateStr1)
    val date2 = format.parse(dateStr2)
    // 计算两个时间的差值（毫秒数）
    val diffInMillis = date2.time - date1.time
    // 将毫秒数转换为秒
    return diffInMillis / 1000
}
