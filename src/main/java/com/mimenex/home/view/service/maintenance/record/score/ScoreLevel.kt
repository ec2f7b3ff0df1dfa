/*
 * Four satisfaction levels, each with a display title and a flag string that becomes satisfiedLv
 * in the rating request; it is parcelled by constant name.
 */
package com.mimenex.home.view.service.maintenance.record.score

import android.os.Parcel
import android.os.Parcelable

enum class ScoreLevel(val title: String, val flag: String): Parcelable {

    /**
     * Flags run "0" to "3" in declaration order, so Lv1 sends "0" and Lv4 sends "3".
     */
    Lv1(title = "非常满意", flag = "0"),
    Lv2(title = "满意", flag = "1"),
    Lv3(title = "一般", flag = "2"),
    Lv4(title = "不满意", flag = "3");

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ScoreLevel> {

        /**
         * Reads back the name written by writeToParcel; a null string fails at !! before valueOf
         * runs.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(value = parcel.readString()!!)

        override fun newArray(size: Int): Array<ScoreLevel?> = arrayOfNulls(size = size)

    }

}
