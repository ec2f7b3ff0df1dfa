/*
 * Carries the submitted-forms page's start options through an Android Parcel: an optional engine
 * code and two flags that default to true. Writing and reading must use the same field order,
 * because a Parcel stores no field names.
 */
package com.mimenex.home.view.scanner.submitted

import android.os.Parcel
import android.os.Parcelable

data class ScannerFormsSubmittedPrepareParams(
    val engineCode: String? = null,
    val isRoadwayStatus: Boolean = true,
    val isRenderAllElements: Boolean = true,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(engineCode)
        // Booleans are stored as 1 or 0, and on read any nonzero value counts as true.
        parcel.writeInt(if (isRoadwayStatus) 1 else 0)
        parcel.writeInt(if (isRenderAllElements) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScannerFormsSubmittedPrepareParams> {
            // Reads back in write order: the nullable engine code, then the road flag, then the
            // render flag.
            override fun createFromParcel(parcel: Parcel) =
                ScannerFormsSubmittedPrepareParams(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int) = arrayOfNulls<ScannerFormsSubmittedPrepareParams?>(size)
        }
    }
}
