/*
 * Carries a fleet's fuel-consumption summary (driving score, consumption improvement, consumption
 * score and fleet average) and a per-vehicle list through an Android Parcel. Each nullable field
 * is written as an int presence flag: 0 for null, or 1 followed by the value. The Parcel
 * constructor reads everything back in exactly that order, so adding or reordering a field means
 * changing both sides together. The vehicle list also writes an element count after its flag and
 * relies on SingleOilConsumptionInfo's own writeToParcel and CREATOR for each element.
 */
package com.mimenex.cloudService.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 车队油耗详情
 */
data class MotorcadeOilConsumptionDetailInfo(
    // 驾驶评分
    val driveScore: Int? = null,
    //油耗改善
    val oilConsumeImprove: Double? = null,
    // 油耗评分
    val oilConsumeScore: Int? = null,
    // 车队平均油耗
    val oilConsumptionAverageValue: Double? = null,
    // 车辆列表
    val singleVehicleInfoDtoList: List<SingleOilConsumptionInfo>? = emptyList()
) : Parcelable {
    /**
     * A flag of 0 yields null without consuming a value, while a flag of 1 followed by 85 yields
     * driveScore 85.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
        if (parcel.readInt() != 0) mutableListOf<SingleOilConsumptionInfo>().apply {
            repeat(parcel.readInt()) {
                add(SingleOilConsumptionInfo.createFromParcel(parcel))
            }
        } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 写驾驶评分
        if (driveScore == null) parcel.writeInt(0) else parcel.writeInt(1).apply { parcel.writeInt(driveScore!!) }
        // 写油耗改善
        if (oilConsumeImprove == null) parcel.writeInt(0) else parcel.writeInt(1)
            .apply { parcel.writeDouble(oilConsumeImprove!!) }
        // 写油耗评分
        if (oilConsumeScore == null) parcel.writeInt(0) else parcel.writeInt(1)
            .apply { parcel.writeInt(oilConsumeScore!!) }
        // 写车队平均油耗
        if (oilConsumptionAverageValue == null) parcel.writeInt(0) else parcel.writeInt(1)
            .apply { parcel.writeDouble(oilConsumptionAverageValue!!) }
        // 写单一车辆信息列表
        if (singleVehicleInfoDtoList == null) parcel.writeInt(0) else parcel.writeInt(1)
            .apply {
                // The size goes before the elements so the reader knows how many to read. An empty
                // list writes 1 then 0 and reads back as an empty list, not null.
                parcel.writeInt(singleVehicleInfoDtoList!!.size)
                singleVehicleInfoDtoList!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android can find the Parcelable creator it requires.
     */
    companion object CREATOR : Parcelable.Creator<MotorcadeOilConsumptionDetailInfo> {
        override fun createFromParcel(parcel: Parcel): MotorcadeOilConsumptionDetailInfo {
            return MotorcadeOilConsumptionDetailInfo(parcel)
        }

        override fun newArray(size: Int): Array<MotorcadeOilConsumptionDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
