/*
 * Enumerates three map choices, each pairing a display title with an integer flag, and makes them
 * Parcelable so they can be passed through Bundles.
 */
package com.mimenex.home.view.service.station

import android.os.Parcel
import android.os.Parcelable

enum class NavigationMapOption(val title: String, val flag: Int):
    Parcelable {
    AMap("高德地图", 2),
    BaiduMap("百度地图", 1),
    TencentMap("腾讯地图", 3);

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR: Parcelable.Creator<NavigationMapOption> {
        override fun createFromParcel(parcel: Parcel): NavigationMapOption {
            // Reads back the name written by writeToParcel; a null string fails at !!, and an
            // unknown or renamed constant makes valueOf throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NavigationMapOption?> {
            return arrayOfNulls(size)
        }
    }


}
