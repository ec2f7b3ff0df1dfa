/*
 * Prepares the Baidu map SDK at App Startup: it applies the privacy setting first, then the
 * configuration, both with the application context.
 */
package com.mimenex.app.iat.others.startup

import android.content.Context

import androidx.startup.Initializer

import com.mimenex.base.utils.map.BaiduMapUtils

/**
 * @description 初始化百度地图SDK
 */
class BaiduMapInitializer : Initializer<Boolean> {
    override fun create(context: Context): Boolean {
        //1、隐私协议审核
        BaiduMapUtils.updateMapViewPrivacy(context.applicationContext)
        //2、初始化配置
        BaiduMapUtils.initConfig(context.applicationContext)
        // The returned value carries no data and only marks this initializer as done.
        return true
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
