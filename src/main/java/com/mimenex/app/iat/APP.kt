/*
 * Application class that, only in the main process, publishes itself as CoreApp.instance,
 * initializes the utility library and the video player cache, then creates the IWXAPI client and
 * registers the app id. MultiDex is installed in attachBaseContext, which runs before onCreate.
 */
package com.mimenex.app.iat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.multidex.MultiDex
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.mimenex.base.CoreApp
import com.mimenex.base.constant.Constant
import dagger.hilt.android.HiltAndroidApp
import io.sanghun.compose.video.cache.VideoPlayerCacheManager

@HiltAndroidApp
class APP : Hilt_APP() {

    /**
     * Stays null until regToWx runs, and in any other process. The receiver below reads it again
     * on each broadcast.
     */
    var api: IWXAPI? = null
    override val testMode: Boolean = false

    override fun onCreate() {
        super.onCreate()
        // Secondary processes stop here, so CoreApp.instance, Utils and api are left unset in
        // them.
        if (!ProcessUtils.isMainProcess()) return
        CoreApp.instance = this
        Utils.init(this)
        // 视频缓存
        VideoPlayerCacheManager.initialize(this, 1024 * 1024 * 1024L)
        regToWx()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }

    /**
     * 注册到微信
     */
    private fun regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(
            this,
            Constant.WX_APP_ID,
            true
        )

        // 将应用的AppId注册到微信
        api?.registerApp(Constant.WX_APP_ID)

        //建议动态监听微信启动广播进行注册到微信
        if(Build.VERSION.SDK_INT >= 33) {
            // On API 33 and up the app id is registered again each time the refresh broadcast
            // arrives. The receiver is never unregistered, so it lasts as long as the process.
            this.registerReceiver( object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // 将应用的AppId注册到微信
                    api?.registerApp(Constant.WX_APP_ID)
                }
            }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),4)
        }
    }
}
