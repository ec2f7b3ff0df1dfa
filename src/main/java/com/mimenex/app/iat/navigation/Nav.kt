/*
 * Describes the bottom bar tabs as a closed set of objects, each pairing a label string resource
 * with an icon drawable resource.
 */
package com.mimenex.app.iat.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mimenex.app.iat.R

/**
 * Acts only as a namespace grouping the bottom bar tab types.
 */
object Nav {

    /**
     * Being sealed, the five tab objects form a closed set, so a when over them can be exhaustive;
     * the resource annotations let lint flag a label and icon passed in swapped order.
     */
    sealed class BottomNavPage(@StringRes val resourceId: Int, @DrawableRes val id: Int) {
        /**
         * 购物商城
         */
        data object ShoppingMallPage : BottomNavPage(
            resourceId = R.string.mainTab_shopping_mall,
            id = R.drawable.ic_nav_ssp_new
        )

        /**
         * 服务
         */
        data object CloudServicePage : BottomNavPage(
            resourceId = R.string.mainTab_cloud_service,
            id = R.drawable.ic_nav_service_new
        )
        /**
         * 首页
         */
        data object HomePage : BottomNavPage(
            resourceId = R.string.mainTab_home,
            id = R.drawable.ic_nav_home_new
        )
        /**
         * 防伪码
         */
        data object AntiCounterfeitingCodePage : BottomNavPage(
            resourceId = R.string.mainTab_anti_counterfeiting_code,
            id = R.drawable.ic_nav_technical_support
        )
        /**
         * 我的
         */
        data object MinePage : BottomNavPage(
            resourceId = R.string.mainTab_me,
            id = R.drawable.ic_nav_mine_new
        )
    }


}
