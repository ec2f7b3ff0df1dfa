/*
 * Initializes MMKV at App Startup and makes its root directory path this initializer's result.
 */
package com.mimenex.app.iat.others.startup

import android.content.Context
import android.util.Log

import androidx.startup.Initializer

import com.tencent.mmkv.MMKV

/**
 * @description 本地轻量级存储
 */
class MMKVInitializer : Initializer<String> {

    override fun create(context: Context): String {
        // MMKV.initialize returns the root directory where MMKV keeps its files.
        val rootDir = MMKV.initialize(context)
        Log.d("初始化", "MMKV根目录：$rootDir")
        return rootDir
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
