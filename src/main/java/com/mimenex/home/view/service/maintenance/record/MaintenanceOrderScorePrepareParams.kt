/*
 * Carries an engine code, a work number and a service station between components as a Parcelable,
 * written and read field by field in one fixed order.
 */
package com.mimenex.home.view.service.maintenance.record

import android.os.Parcel
import android.os.Parcelable

data class MaintenanceOrderScorePrepareParams(
    val engineCode: String,
    val workNumber: String,
    val serviceStation: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaintenanceOrderScorePrepareParams> = Creator()
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(engineCode)
        writeString(workNumber)
        writeString(serviceStation)
    }

    class Creator : Parcelable.Creator<MaintenanceOrderScorePrepareParams> {
        /**
         * Reads the three strings back in the order writeToParcel wrote them; any null string read
         * here throws through !!.
         */
        override fun createFromParcel(source: Parcel): MaintenanceOrderScorePrepareParams =
            MaintenanceOrderScorePrepareParams(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

        override fun newArray(size: Int): Array<MaintenanceOrderScorePrepareParams?> =
            arrayOfNulls(size)
    }

}
