// Stand-in for MMKV (com.tencent.mmkv.MMKV, Tencent's key-value store; native code only).
// Working replacement: keeps the values in memory and writes them to <filesDir>/mmkv/mmkv.default.
package com.tencent.mmkv

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class MMKV private constructor(private val file: File?) {

    private val values: HashMap<String, Any> = load()

    @Suppress("UNCHECKED_CAST")
    private fun load(): HashMap<String, Any> {
        if (file == null || !file.exists()) return HashMap()
        return try {
            ObjectInputStream(file.inputStream()).use { it.readObject() as HashMap<String, Any> }
        } catch (e: Exception) {
            HashMap()
        }
    }

    private fun save(): Boolean {
        if (file == null) return true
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
    fun encode(key: String, value: ByteArray?): Boolean = set(key, value)
    fun encode(key: String, value: Set<String>?): Boolean = set(key, value?.let { HashSet(it) })

    @JvmOverloads fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = get<Boolean>(key) ?: defaultValue
    @JvmOverloads fun decodeInt(key: String, defaultValue: Int = 0): Int = get<Int>(key) ?: defaultValue
    @JvmOverloads fun decodeLong(key: String, defaultValue: Long = 0L): Long = get<Long>(key) ?: defaultValue
    @JvmOverloads fun decodeFloat(key: String, defaultValue: Float = 0f): Float = get<Float>(key) ?: defaultValue
    @JvmOverloads fun decodeDouble(key: String, defaultValue: Double = 0.0): Double = get<Double>(key) ?: defaultValue
    @JvmOverloads fun decodeString(key: String, defaultValue: String? = null): String? = get<String>(key) ?: defaultValue
    @JvmOverloads fun decodeBytes(key: String, defaultValue: ByteArray? = null): ByteArray? = get<ByteArray>(key) ?: defaultValue
    @JvmOverloads fun decodeStringSet(key: String, defaultValue: Set<String>? = null): Set<String>? =
        get<Set<String>>(key) ?: defaultValue

    fun containsKey(key: String): Boolean = synchronized(values) { values.containsKey(key) }
    fun allKeys(): Array<String> = synchronized(values) { values.keys.toTypedArray() }
    fun removeValueForKey(key: String) { set(key, null) }
    fun removeValuesForKeys(keys: Array<String>) = synchronized(values) { keys.forEach { values.remove(it) }; save() }
    fun clearAll() = synchronized(values) { values.clear(); save() }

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
