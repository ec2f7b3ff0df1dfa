/*
 * Enumerates three map providers, each with a display title and an integer flag, and makes them
 * Parcelable by writing only the constant's name.
 */
package com.mimenex.cloudService.basic

import android.os.Parcel
import android.os.Parcelable

enum class NavigationLocationMapOption(val title: String, val flag: Int) : Parcelable {
    AMap(title = "高德地图", flag = 2),
    BaiduMap("百度地图", flag = 1),
    TencentMap("腾讯地图", flag = 3);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Title and flag are not written; they come back from the constant itself when the name is
        // read.
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<NavigationLocationMapOption> {
        override fun createFromParcel(parcel: Parcel): NavigationLocationMapOption {
            // Reverses writeToParcel through valueOf; a null string fails at !! and an unknown
            // name throws IllegalArgumentException.
            return NavigationLocationMapOption.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NavigationLocationMapOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationLocationMapOption> = Creator()
    }

}
