/*
 * Describes a service station parsed by Gson and sent between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the eight constructor fields in the same
 * order and with the same types. Any field added, removed or reordered must change both in step,
 * or values land in the wrong fields when read back.
 */
package com.mimenex.home.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServiceStationInfo(

    /** 服务站名称  */
    @SerializedName(value = "serviceStation")
    val station: String,

    /** 服务站编码  */
    @SerializedName(value = "serviceCode")
    val stationCode: String,

    /** 服务站所在地址  */
    @SerializedName(value = "detailedAddress")
    val location: String,

    /** 服务站经度  */
    @SerializedName(value = "longitude")
    val longitude: Double,

    /** 服务站纬度  */
    @SerializedName(value = "dimension")
    val latitude: Double,

    /** 距离用户定位位置的距离  */
    @SerializedName(value = "distance")
    val distance: String,

    /** 排序  */
    @SerializedName(value = "order")
    val order: Int,

    /** 服务站联系电话  */
    @SerializedName(value = "sitePhone")
    val telephone: String

) : Parcelable {

    /**
     * Writes in constructor order: four strings mixed with two doubles and an int, exactly as
     * createFromParcel reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(station)
        parcel.writeString(stationCode)
        parcel.writeString(location)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeString(distance)
        parcel.writeInt(order)
        parcel.writeString(telephone)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates this factory through the static CREATOR field below, not by this class name.
     */
    class Creator : Parcelable.Creator<ServiceStationInfo> {
        /**
         * Each !! assumes a non-null string was written; this holds because the written properties
         * are non-null Kotlin types.
         */
        override fun createFromParcel(parcel: Parcel): ServiceStationInfo {
            return ServiceStationInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ServiceStationInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceStationInfo> = Creator()
    }
}
