/*
 * Holds one appointment record read from JSON with Gson. It turns the raw reservation status text
 * into success checks and a cancellation reason, and it implements Parcelable by hand so instances
 * can be passed in an Intent or Bundle. writeToParcel and Creator.createFromParcel must use the
 * same six-field order, because reading back goes by position, not by name.
 */
package com.mimenex.home.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppointmentInfo(
    @SerializedName("engineNo")
    val engineCode: String? = null,

    @SerializedName("stationName")
    val stationName: String? = null,

    // 预约时间
    val reserveStart: String? = null,

    // 预约状态
    val reserveStatus: String? = null,

    val status: String? = null,

    // 预约单号
    val ticketNo: String? = null
) : Parcelable {

    /**
     * 是否预约成功
     */
    val isSucceed: Boolean
        get() = reserveStatus == "成功"

    /**
     * 是否预约成功或预约失败
     */
    val isSucceedOrFailed: Boolean
        get() = reserveStatus == "预约失败" || reserveStatus == "成功"

    /**
     * 预约取消/预约失败的原因：交互中心撤单/服务站放弃工单/服务站拒绝
     */
    fun cancelStatusMessage(): String {
        // Any status other than the two matched values, null included, yields an empty string, so
        // callers can test isEmpty() to decide whether to show a reason.
        return when (reserveStatus) {
            "预约取消" -> "交互中心撤单"
            "预约失败" -> "服务站放弃工单/服务站拒绝"
            else -> ""
        }
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that order.
     * Adding or reordering a field means changing both methods in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(engineCode)
        parcel.writeString(stationName)
        parcel.writeString(reserveStart)
        parcel.writeString(reserveStatus)
        parcel.writeString(status)
        parcel.writeString(ticketNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppointmentInfo> {
        override fun createFromParcel(parcel: Parcel): AppointmentInfo {
            return AppointmentInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppointmentInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppointmentInfo> = Creator()
    }
}
