/*
 * Holds the bottom-navigation state for the main tab screen and, when constructed, sets up push
 * messaging and usage statistics with the application context. currentPageIndex is Compose state,
 * so composables that read it recompose when it changes. pageItems fixes the order of the five
 * tabs that the index points into. Push setup runs before statistics setup, once per view model
 * instance.
 */
package com.mimenex.app.iat.view.main

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.baidu.mobstat.StatService
import com.blankj.utilcode.util.Utils
import com.mimenex.app.iat.navigation.Nav
import com.mimenex.base.viewmodel.BaseViewModel

class TabViewModel : BaseViewModel() {

    /**
     * Index into pageItems; it starts at 0, which is HomePage.
     */
    var currentPageIndex by mutableIntStateOf(0)

    val pageItems: List<Nav.BottomNavPage> =
        listOf(
            Nav.BottomNavPage.HomePage,
            Nav.BottomNavPage.CloudServicePage,
            Nav.BottomNavPage.ShoppingMallPage,
            Nav.BottomNavPage.AntiCounterfeitingCodePage,
            Nav.BottomNavPage.MinePage
        )

    init {
        initPush()
        initStatistics()
    }

    private fun initPush() {
        JPushInterface.setDebugMode(false) // 设置开启日志,发布时请关闭日志
        // Data-collection authorization is granted before JPush is initialized on the next line.
        JCollectionAuth.setAuth(Utils.getApp(), true) //授权数据采集
        JPushInterface.init(Utils.getApp()) // 初始化 JPush
        // Resets the app's badge count to zero at startup.
        JPushInterface.setBadgeNumber(Utils.getApp(), 0)
    }

    private fun initStatistics() {
        StatService.setDebugOn(false)
        StatService.autoTrace(Utils.getApp(), true, false)
    }
}
