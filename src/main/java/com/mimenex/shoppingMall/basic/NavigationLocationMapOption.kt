/*
 * Lists the navigation map apps a user can pick, each with a display title and a numeric flag, and
 * makes them Parcelable by writing only the constant name.
 */
package com.mimenex.shoppingMall.basic

import android.os.Parcel
import android.os.Parcelable

/**
 * 导航定位，地图选项
 */
enum class NavigationLocationMapOption(
    val title: String,
    val flag: Int,
) : Parcelable {

    AMap("高德地图", 2),
    BaiduMap("百度地图", 1),
    TencentMap("腾讯地图", 3);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<NavigationLocationMapOption> {
        override fun createFromParcel(source: Parcel): NavigationLocationMapOption {
            // A null string throws NullPointerException, and an unknown name throws
            // IllegalArgumentException.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<NavigationLocationMapOption?> {
            return arrayOfNulls(size)
        }
    }
}
