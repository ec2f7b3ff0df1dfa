/*
 * Holds one dealer record and lets it travel between Android components through a Parcel.
 * writeToParcel writes the four strings, and CREATOR reads them back in the same order, so a field
 * added or moved must change in both places at once.
 */
package com.mimenex.home.model.response

import android.os.Parcel
import android.os.Parcelable

data class DealerInfo(
    val id: String? = null,
    val dealerNo: String? = null,
    val dealerName: String? = null,
    val isEffective: String? = null
) : Parcelable {

    /**
     * True only when isEffective equals this exact code string; null or any other value gives
     * false.
     */
    fun isEffectiveStatus() = isEffective == "10091001"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DealerInfo> {
            override fun createFromParcel(parcel: Parcel): DealerInfo {
                // Reads id, dealerNo, dealerName and isEffective in the order writeToParcel wrote
                // them.
                return DealerInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DealerInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(dealerNo)
        dest.writeString(dealerName)
        dest.writeString(isEffective)
    }
}
