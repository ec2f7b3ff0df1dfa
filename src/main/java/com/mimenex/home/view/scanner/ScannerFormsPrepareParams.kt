/*
 * Carries the scanned or prefilled vehicle and order fields into the scanner forms page as a
 * Parcelable. writeToParcel and createFromParcel must handle the fields in the same order, because
 * parcel values are read back by position, not by name. Every field except dataFromScan is a
 * nullable string that defaults to null.
 */
package com.mimenex.home.view.scanner

import android.os.Parcel
import android.os.Parcelable

data class ScannerFormsPrepareParams(
    val dataFromScan: Boolean = true,
    val engineCode: String? = null,
    val carTime: String? = null,
    val industry: String? = null,
    val industryCode: String? = null,
    val vehiclePurpose: String? = null,
    val vehiclePurposeCode: String? = null,
    val vehicleBrand: String? = null,
    val vehicleBrandCode: String? = null,
    val orderNo: String? = null,
    val engineModel: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, and createFromParcel turns any nonzero int back into true.
        out.writeInt(if (dataFromScan) 1 else 0)
        out.writeString(engineCode)
        out.writeString(carTime)
        out.writeString(industry)
        out.writeString(industryCode)
        out.writeString(vehiclePurpose)
        out.writeString(vehiclePurposeCode)
        out.writeString(vehicleBrand)
        out.writeString(vehicleBrandCode)
        out.writeString(orderNo)
        out.writeString(engineModel)
    }

    /**
     * Parcelable needs a static field named CREATOR, and a companion object with that name
     * supplies it.
     */
    companion object CREATOR : Parcelable.Creator<ScannerFormsPrepareParams> {
        override fun createFromParcel(parcel: Parcel): ScannerFormsPrepareParams = ScannerFormsPrepareParams(
            dataFromScan = parcel.readInt() != 0,
            engineCode = parcel.readString(),
            carTime = parcel.readString(),
            industry = parcel.readString(),
            industryCode = parcel.readString(),
            vehiclePurpose = parcel.readString(),
            vehiclePurposeCode = parcel.readString(),
            vehicleBrand = parcel.readString(),
            vehicleBrandCode = parcel.readString(),
            orderNo = parcel.readString(),
            engineModel = parcel.readString()
        )

        override fun newArray(size: Int): Array<ScannerFormsPrepareParams?> = arrayOfNulls(size)
    }
}
