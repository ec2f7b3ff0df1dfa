/*
 * Map apps offered for navigation, each pairing a display title with a numeric flag.
 */
package com.mimenex.antiCounterfeitingCode.basic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 导航可选地图
 */
@Parcelize
enum class NavigationLocationMapOption(val title:String, val flag: Int) : Parcelable {
    AMap("高德地图", 2),
    BaiduMap("百度地图",1) ,
    TencentMap("腾讯地图",3);
}
