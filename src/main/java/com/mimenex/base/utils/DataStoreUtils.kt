/*
 * Stores and reads typed key-value settings in one Preferences DataStore shared by the whole
 * process, supporting String, Long, Boolean, Int, Float and Double. init must run before any other
 * call, because every method uses the lateinit dataStore. The generic get and put helpers pick a
 * typed helper from the runtime type of the default or value. Sync variants block the calling
 * thread with runBlocking until the first snapshot arrives or the edit finishes. Flow variants
 * emit on every change, and suspend variants wait for the write.
 */
package com.mimenex.base.utils

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * dataStore工具类
 */
object DataStoreUtils {

    /**
     * Names both the DataStore file and the SharedPreferences file that the migration in init
     * copies from, so old preferences saved under this name are imported on first access.
     */
    private const val DATA_STORE_NAME = "iat_datastore"
    /**
     * Owns DataStore's internal work. SupervisorJob stops one failed child from cancelling the
     * scope, and the handler logs uncaught errors instead of letting them crash the process.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
        Log.e("DataStoreUtils", "applicationScope:\n${throwable.message}", throwable)
    })

    /**
     * Assigned only by init. Any read or write before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataStore: DataStore<Preferences>
    fun init(context: Context) {
        // Makes repeat calls no-ops, so only one DataStore instance ever exists for this file;
        // DataStore rejects two active instances on the same file.
        if (::dataStore.isInitialized) return
        // A corrupted file is replaced by empty preferences instead of failing every read. The
        // migration runs before the first snapshot is emitted.
        dataStore = PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
            migrations = listOf(SharedPreferencesMigration(context, DATA_STORE_NAME)),
            scope = applicationScope,
            produceFile = { context.preferencesDataStoreFile(DATA_STORE_NAME) }
        )
    }

    /**
     * 同步获取结果
     */
    private fun <U> getSyncData(key: String, defaultValue: U): U = when (defaultValue) {
        is String -> readStringData(key, defaultValue)
        is Long -> readLongData(key, defaultValue)
        is Boolean -> readBooleanData(key, defaultValue)
        is Int -> readIntData(key, defaultValue)
        is Float -> readFloatData(key, defaultValue)
        is Double -> readDoubleData(key, defaultValue)
        else -> throw IllegalArgumentException("This type can be saved into DataStore")
    } as U

    /**
     * 异步获取flow
     */
    private fun <U> getData(key: String, defaultValue: U): Flow<U> = when (defaultValue) {
        is String -> readStringFlow(key, defaultValue)
        is Long -> readLongFlow(key, defaultValue)
        is Boolean -> readBooleanFlow(key, defaultValue)
        is Int -> readIntFlow(key, defaultValue)
        is Float -> readFloatFlow(key, defaultValue)
        is Double -> readDoubleFlow(key, defaultValue)
        else -> throw IllegalArgumentException("This type can be saved into DataStore")
    } as Flow<U>

    /**
     * Chooses the writer from the value's runtime type. For example, putData("n", 3) matches Int
     * and stores under an int key. A value of any other type, such as a List, throws
     * IllegalArgumentException.
     */
    private suspend fun <U> putData(key: String, value: U) {
        when (value) {
            is String -> saveStringData(key, value)
            is Long -> saveLongData(key, value)
            is Boolean -> saveBooleanData(key, value)
            is Int -> saveIntData(key, value)
            is Float -> saveFloatData(key, value)
            is Double -> saveSyncDoubleData(key, value)
            else -> throw IllegalArgumentException("This type can be saved into DataStore")
        }
    }

    /**
     * Blocks the caller until the write is persisted. The branch follows the runtime type, so 5 is
     * stored as Int while 5L is stored as Long; read it back with a default of the same type.
     */
    fun <U> putSyncData(key: String, value: U) {
        when (value) {
            is String -> saveSyncStringData(key, value)
            is Long -> saveSyncLongData(key, value)
            is Boolean -> saveSyncBooleanData(key, value)
            is Int -> saveSyncIntData(key, value)
            is Float -> saveSyncFloatData(key, value)
            is Double -> saveSyncDoubleData(key, value)
            else -> throw IllegalArgumentException("This type can be saved into DataStore")
        }
    }

    /**
     * 格式化Flow返回结果,读取Boolean类型的值
     */
    private fun readBooleanFlow(key: String, defaultValue: Boolean = false): Flow<Boolean> {
        // catch prints the error and ends the flow without emitting, so a collector receives no
        // default value when the read fails.
        return dataStore.data.catch { it.printStackTrace() }.map { preferences ->
            preferences[booleanPreferencesKey(key)] ?: defaultValue
        }
    }

    /**
     * Blocks the calling thread until DataStore emits its first snapshot. On the first use, that
     * includes loading the file and running the migration.
     */
    private fun readBooleanData(key: String, defaultValue: Boolean = false): Boolean {
        // Placeholder only; it is overwritten by first() or left unused if first() throws.
        var value = false
        runBlocking {
            // first() takes the current snapshot and cancels collection. If catch swallowed an
            // error, the flow completes empty and first() throws NoSuchElementException.
            value = dataStore.data.catch { it.printStackTrace() }.map { preferences ->
                preferences[booleanPreferencesKey(key)] ?: defaultValue
            }.first()
        }
        return value
    }

    /**
     * 格式化Flow返回结果,读取Int类型的值
     */
    private fun readIntFlow(key: String, defaultValue: Int = 0): Flow<Int> =
        dataStore.data.catch { it.printStackTrace() }.map { preferences ->
            preferences[intPreferencesKey(key)] ?: defaultValue
        }

    /**
     * Same blocking pattern for Int. If the key is absent and defaultValue is 7, the map yields 7,
     * and that is returned.
     */
    private fun readIntData(key: String, defaultValue: Int = 0): Int {
        var value = 0
        runBlocking {
            value = dataStore.data.catch { it.printStackTrace() }.map { preferences ->
                preferences[intPreferencesKey(key)] ?: defaultValue
            }.first()
        }
        return value
    }

    /**
     * 格式化Flow返回结果,读取String类型的值
     */
    private fun readStringFlow(key: String, defaultValue: String = ""): Flow<String> =
        dataStore.data.catch { it.printStackTrace() }.map { preferences ->
            preferences[stringPreferencesKey(key)] ?: defaultValue
        }

    /**
     * Public blocking read. Without a second argument, a missing key returns the empty string.
     */
    fun readStringData(key: String, default: String = ""): String {
        var value = ""
        runBlocking {
            value = dataStore.data.catch { it.printStackTrace() }.map { preferences ->
                preferences[stringPreferencesKey(key)] ?: default
            }.first()
        }
        return value
    }

    /**
     * 格式化Flow返回结果,读取Float类型的值
     */
    private fun readFloatFlow(key: String, defaultValue: Float = 0f): Flow<Float> =
        dataStore.data.catch { it.printStackTrace() }.map { preferences ->
            preferences[floatPreferencesKey(key)] ?: defaultValue
        }

    /**
     * Same blocking read for Float; an absent key returns defaultValue, which is 0f unless given.
     */
    private fun readFloatData(key: String, defaultValue: Float = 0f): Float {
        var value = 0f
        runBlocking {
            value = dataStore.data.catch { it.printStackTrace() }.map { preferences ->
                preferences[floatPreferencesKey(key)] ?: defaultValue
            }.first()
        }
        return value
    }

    /**
     * 格式化Flow返回结果,读取Double类型的值
     */
    private fun readDoubleFlow(key: String, defaultValue: Double = 0.0): Flow<Double> =
        dataStore.data.catch { it.printStackTrace() }.map { preferences ->
            preferences[doublePreferencesKey(key)] ?: defaultValue
        }

     /**
      * Public blocking read for Double; an absent key returns defaultValue, which is 0.0 unless
      * given.
      */
     fun readDoubleData(key: String, defaultValue: Double = 0.0): Double {
        var value = 0.0
        runBlocking {
            value = dataStore.data.catch { it.printStackTrace() }.map { preferences ->
                preferences[doublePreferencesKey(key)] ?: defaultValue
            }.first()
        }
        return value
    }

    /**
     * 格式化Flow返回结果,读取Long类型的值
     */
    private fun readLongFlow(key: String, defaultValue: Long = 0L): Flow<Long> =
        dataStore.data.catch { it.printStackTrace() }.map { preferences ->
            preferences[longPreferencesKey(key)] ?: defaultValue
        }

    /**
     * Same blocking read for Long; an absent key returns defaultValue, which is 0L unless given.
     */
    private fun readLongData(key: String, defaultValue: Long = 0L): Long {
        var value = 0L
        runBlocking {
            value = dataStore.data.catch { it.printStackTrace() }.map { preferences ->
                preferences[longPreferencesKey(key)] ?: defaultValue
            }.first()
        }
        return value
    }

    /**
     * suspend方式存入Boolean类型的值
     */
    suspend fun saveBooleanData(key: String, value: Boolean) {
        // edit applies the block to a mutable copy, writes it to disk and suspends until done.
        // Collectors of the Flow readers then see the new value.
        dataStore.edit { mutablePreferences ->
            mutablePreferences[booleanPreferencesKey(key)] = value
        }
    }

    private fun saveSyncBooleanData(key: String, value: Boolean) {
        // runBlocking holds the current thread until the edit has been written to the file.
        runBlocking {
            dataStore.edit { mutablePreferences ->
                mutablePreferences[booleanPreferencesKey(key)] = value
            }
        }
    }

    /**
     * suspend方式存入Int类型的值
     */
    suspend fun saveIntData(key: String, value: Int) {
        // Suspends until the Int value is persisted; it overwrites any earlier value under the
        // same key name.
        dataStore.edit { mutablePreferences ->
            mutablePreferences[intPreferencesKey(key)] = value
        }
    }

    /**
     * Blocking counterpart used by putSyncData for Int values.
     */
    private fun saveSyncIntData(key: String, value: Int) {
        runBlocking {
            dataStore.edit { mutablePreferences ->
                mutablePreferences[intPreferencesKey(key)] = value
            }
        }
    }

    /**
     * suspend方式存入String类型的值
     */
    suspend fun saveStringData(key: String, value: String) {
        // Suspends until the String value is persisted; readStringFlow collectors receive it
        // afterward.
        dataStore.edit { mutablePreferences ->
            mutablePreferences[stringPreferencesKey(key)] = value
        }
    }

    /**
     * Blocking counterpart used by putSyncData for String values.
     */
    private fun saveSyncStringData(key: String, value: String) {
        runBlocking {
            dataStore.edit { mutablePreferences ->
                mutablePreferences[stringPreferencesKey(key)] = value
            }
        }
    }

    /**
     * suspend方式存入Float类型的值
     */
    suspend fun saveFloatData(key: String, value: Float) {
        // Suspends until the Float value is persisted.
        dataStore.edit { mutablePreferences ->
            mutablePreferences[floatPreferencesKey(key)] = value
        }
    }

    /**
     * suspend方式存入Double类型的值
     */
     suspend fun saveDoubleData(key: String, value: Double) {
        // Suspends until the Double value is persisted; it is stored under a double key, so it is
        // read back with readDoubleData or readDoubleFlow.
        dataStore.edit { mutablePreferences ->
            mutablePreferences[doublePreferencesKey(key)] = value
        }
    }

    /**
     * Blocking counterpart used by putSyncData for Float values.
     */
    private fun saveSyncFloatData(key: String, value: Float) {
        runBlocking {
            dataStore.edit { mutablePreferences ->
                mutablePreferences[floatPreferencesKey(key)] = value
            }
        }
    }

    /**
     * Blocking Double writer, called by both putSyncData and putData.
     */
    private fun saveSyncDoubleData(key: String, value: Double) {
        runBlocking {
            dataStore.edit { mutablePreferences ->
                mutablePreferences[doublePreferencesKey(key)] = value
            }
        }
    }

    /**
     * suspend方式存入Long类型的值
     */
    suspend fun saveLongData(key: String, value: Long) {
        // Suspends until the Long value is persisted.
        dataStore.edit { mutablePreferences ->
            mutablePreferences[longPreferencesKey(key)] = value
        }
    }

    /**
     * Blocking counterpart used by putSyncData for Long values.
     */
    private fun saveSyncLongData(key: String, value: Long) {
        runBlocking {
            dataStore.edit { mutablePreferences ->
                mutablePreferences[longPreferencesKey(key)] = value
            }
        }
    }


    /**
     * suspend方式清理储存
     */
    private suspend fun clear() {
        // Removes every key in the store, including any imported by the migration, in one atomic
        // edit.
        dataStore.edit { mutablePreferences ->
            mutablePreferences.clear()
        }
    }

    /**
     * Blocking form of clear; the caller's thread waits until the emptied preferences are written.
     */
    private fun clearSync() {
        runBlocking {
            dataStore.edit { mutablePreferences ->
                mutablePreferences.clear()
            }
        }
    }

}
