/*
 * Carries a fleet drive score, an oil-consumption improvement value and a list of per-vehicle
 * entries, and moves them through an Android Parcel. writeToParcel writes the fields in a fixed
 * order, and createFromParcel must read them back in exactly that order, or later values are
 * misread.
 */
package com.mimenex.cloudService.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 车队驾驶评分详情
 */
data class MotorcadeDriveScoreDetailInfo(
    val driveScore: Int? = null,
    val oilConsumeImprove: Double? = null,
    val singleVehicleInfoDtoList: List<SingleVehicleInfoDto>? = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (driveScore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(driveScore)
        }
        if (oilConsumeImprove == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(oilConsumeImprove)
        }

        // An empty list writes flag 1 and size 0, so it comes back as an empty list, while null
        // stays null.
        if (singleVehicleInfoDtoList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(singleVehicleInfoDtoList.size)
            for (element in singleVehicleInfoDtoList) {
                // Each element writes its own fields, which SingleVehicleInfoDto.CREATOR must read
                // back in the same layout.
                element.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MotorcadeDriveScoreDetailInfo> {
            override fun createFromParcel(parcel: Parcel): MotorcadeDriveScoreDetailInfo {
                // Each nullable value is preceded by a presence flag (0 = null)
                val driveScore = if (parcel.readInt() == 0) null else parcel.readInt()
                val oilConsumeImprove = if (parcel.readInt() == 0) null else parcel.readDouble()
                var list: ArrayList<SingleVehicleInfoDto>? = null
                if (parcel.readInt() != 0) {
                    // For example, flag 1 and then size 2 make the loop read two elements in a
                    // row.
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    for (i in 0 until size) {
                        list.add(SingleVehicleInfoDto.CREATOR.createFromParcel(parcel))
                    }
                }
                // Passing null here overrides the emptyList default, so a null list survives the
                // round trip.
                return MotorcadeDriveScoreDetailInfo(driveScore, oilConsumeImprove, list)
            }

            override fun newArray(size: Int): Array<MotorcadeDriveScoreDetailInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
