/*
 * Two fault outcomes, each with a display title and a flag string that becomes ifFinish in the
 * rating request; it is parcelled by constant name.
 */
package com.mimenex.home.view.service.maintenance.record.score

import android.os.Parcel
import android.os.Parcelable

enum class ScoreStatus(val title: String, val flag: String) : Parcelable {

    Completed(title = "故障排除", flag = "0"),
    Uncompleted(title = "故障未排除", flag = "1");

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The constant name is the whole payload, and createFromParcel maps it back with valueOf,
        // which throws on an unknown name.
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ScoreStatus> {

        override fun createFromParcel(parcel: Parcel) = valueOf(value = parcel.readString()!!)

        override fun newArray(size: Int): Array<ScoreStatus?> = arrayOfNulls(size = size)

    }

}
