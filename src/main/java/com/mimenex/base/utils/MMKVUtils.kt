/*
 * Thin wrapper over the default MMKV instance for storing and reading a few value types by key.
 */
package com.mimenex.base.utils

import com.tencent.mmkv.MMKV

/**
 * MMKV键值存储工具（MMKV需先在MMKVInitializer中initialize）
 */
object MMKVUtils {

    /**
     * Fetched on each access. When defaultMMKV returns null, puts are skipped and gets return
     * null.
     */
    private val mmkv: MMKV? get() = MMKV.defaultMMKV()

    /** 按值的类型存入 */
    fun put(key: String, value: Any) {
        // Value types other than the six listed are not stored.
        when (value) {
            is String -> mmkv?.encode(key, value)
            is Int -> mmkv?.encode(key, value)
            is Boolean -> mmkv?.encode(key, value)
            is Long -> mmkv?.encode(key, value)
            is Float -> mmkv?.encode(key, value)
            is Double -> mmkv?.encode(key, value)
        }
    }

    fun getString(key: String): String? = mmkv?.decodeString(key)

    fun getInt(key: String): Int? = mmkv?.decodeInt(key)

    fun getBoolean(key: String): Boolean? = mmkv?.decodeBool(key)
}
