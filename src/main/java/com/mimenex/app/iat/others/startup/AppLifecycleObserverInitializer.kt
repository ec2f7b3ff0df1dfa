/*
 * Adds an AppLifecycleObserver to the process-wide lifecycle during App Startup, so it follows the
 * whole app moving between foreground and background.
 */
package com.mimenex.app.iat.others.startup

import android.content.Context
import android.util.Log

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer

import com.mimenex.app.iat.others.AppLifecycleObserver

/**
 * @description 初始化App生命周期观察
 */
class AppLifecycleObserverInitializer : Initializer<Boolean> {

    override fun create(context: Context): Boolean {
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
        Log.i("初始化", "初始化AppLifecycleObserver完成")
        return true
    }

    /**
     * No dependencies, so App Startup can run this without waiting on the other initializers.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
