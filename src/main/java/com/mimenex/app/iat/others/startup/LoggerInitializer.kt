/*
 * Adds an Android log adapter to the Logger library at App Startup, so later Logger calls write to
 * Logcat.
 */
package com.mimenex.app.iat.others.startup

import android.content.Context
import android.util.Log

import androidx.startup.Initializer

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger

/**
 * @description 日志
 */
class LoggerInitializer : Initializer<Boolean> {

    override fun create(context: Context): Boolean {
        // Adapters are added, not replaced, so each run of this line adds one more printer.
        Logger.addLogAdapter(AndroidLogAdapter())
        Log.i("初始化", "初始化Logger完成")
        return true
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
