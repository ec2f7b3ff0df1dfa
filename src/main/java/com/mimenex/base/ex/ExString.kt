package com.mimenex.base.ex

import com.mimenex.base.arch.repository.RepositoryException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 为null或空字符串时取默认值 */
inline fun String?.ifNullOrEmpty(defaultValue: () -> String): String =
    if (isNullOrEmpty()) defaultValue() else this

/** 异常为null或其errorMessage为空时取默认提示 */
inline fun RepositoryException?.ifNullOrMessageEmpty(defaultValue: () -> String): String =
    this?.errorMessage.ifNullOrEmpty(defaultValue)

/** Call form used by callers: ifNullOrMessageEmpty(error) { .. } */
@JvmName("ifNullOrMessageEmptyOf")
inline fun ifNullOrMessageEmpty(error: RepositoryException?, defaultValue: () -> String): String =
    error.ifNullOrMessageEmpty(defaultValue)

/** 日期按pattern格式化，例：Date.toDateString("yyyy-MM") = "2024-03" */
fun Date.toDateString(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/** 毫秒时间戳按pattern格式化 */
fun Long.toDateString(pattern: String): String = Date(this).toDateString(pattern)

/** 距离（米）显示：不足1000米显示"xxxm"，否则显示"x.xkm" */
fun Double.formatDistance(): String =
    if (this < 1000) "${this.toInt()}m" else String.format(Locale.getDefault(), "%.1fkm", this / 1000)

/** 合并两个分组Map，同一key下的列表首尾相接 */
fun <K, V> mergeWith(first: Map<K, List<V>>, second: Map<K, List<V>>): Map<K, List<V>> =
    (first.keys + second.keys).associateWith { (first[it] ?: emptyList()) + (second[it] ?: emptyList()) }
