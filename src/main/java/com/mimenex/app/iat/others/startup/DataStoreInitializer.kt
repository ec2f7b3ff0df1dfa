/*
 * Passes the context to DataStoreUtils at App Startup and logs once that call returns.
 */
package com.mimenex.app.iat.others.startup

import android.content.Context
import android.util.Log

import androidx.startup.Initializer

import com.mimenex.base.utils.DataStoreUtils

class DataStoreInitializer : Initializer<Boolean> {

    override fun create(context: Context): Boolean {
        DataStoreUtils.init(context)

        Log.i("初始化", "初始化DataStore完成")
        return true
    }

    /**
     * An empty list means nothing has to be created before this initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
