/*
 * Two preview kinds that travel through a Parcel by name: writeToParcel stores the constant's name
 * and createFromParcel restores it with valueOf.
 */
package com.mimenex.base.widget.preview

import android.os.Parcel
import android.os.Parcelable

enum class PreviewType : Parcelable {
    Image, Video;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PreviewType> {
        override fun createFromParcel(parcel: Parcel): PreviewType {
            // A null or unrecognized name throws IllegalArgumentException.
            return valueOf(requireNotNull(parcel.readString()))
        }

        override fun newArray(size: Int): Array<PreviewType?> {
            return arrayOfNulls(size)
        }
    }

}
