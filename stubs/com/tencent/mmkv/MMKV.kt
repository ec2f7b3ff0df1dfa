// Stand-in for MMKV (com.tencent.mmkv.MMKV, Tencent's key-value store; native code only).
// Working replacement: keeps the values in memory and writes them to <filesDir>/mmkv/mmkv.default.
package com.tencent.mmkv

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class MMKV private constructor(private val file: File) {

    private val values: HashMap<String, Any> = load()

    @Suppress("UNCHECKED_CAST")
    private fun load(): HashMap<String, Any> {
        if (!file.exists()) return HashMap()
        return try {
            ObjectInputStream(file.inputStream()).use { it.readObject() as HashMap<String, Any> }
        } catch (e: Exception) {
            HashMap()
        }
    }

    private fun save(): Boolean {
        return try {
            file.parentFile?.mkdirs()
            ObjectOutputStream(file.outputStream()).use { it.writeObject(values) }
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun set(key: String, value: Any?): Boolean = synchronized(values) {
        if (value == null) values.remove(key) else values[key] = value
        save()
    }

    private inline fun <reified T> get(key: String): T? = synchronized(values) { values[key] as? T }

    fun encode(key: String, value: Boolean): Boolean = set(key, value)
    fun encode(key: String, value: Int): Boolean = set(key, value)
    fun encode(key: String, value: Long): Boolean = set(key, value)
    fun encode(key: String, value: Float): Boolean = set(key, value)
    fun encode(key: String, value: Double): Boolean = set(key, value)
    fun encode(key: String, value: String?): Boolean = set(key, value)

    /** The stored value, or false / 0 / null when the key holds none of that type. */
    fun decodeBool(key: String): Boolean = get<Boolean>(key) ?: false
    fun decodeInt(key: String): Int = get<Int>(key) ?: 0
    fun decodeString(key: String): String? = get<String>(key)

    companion object {
        private var rootDir: File? = null
        private var default: MMKV? = null

        /** Sets the root folder (<filesDir>/mmkv) and returns its path. */
        @JvmStatic
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv")
            dir.mkdirs()
            synchronized(this) {
                if (rootDir != dir) default = null
                rootDir = dir
            }
            return dir.absolutePath
        }

        /** The default store; null until [initialize] was called, as with the library. */
        @JvmStatic
        fun defaultMMKV(): MMKV? = synchronized(this) {
            val dir = rootDir ?: return null
            default ?: MMKV(File(dir, "mmkv.default")).also { default = it }
        }
    }
}
