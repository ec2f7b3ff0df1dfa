/*
 * Holds five star counts kept as strings and a list of historical ranking entries, and moves them
 * through a Parcel. The strings use writeString and readString, which carry null themselves, so
 * they need no presence flag. Only the list uses a flag, then a count, then each
 * OilConsumeRankHistoryMapDTO's own parceling.
 */
package com.mimenex.cloudService.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 车辆油耗排名历史信息
 */
data class OilConsumeRankHistory(
    // 1星个数
    val oneStarCount: String? = null,
    // 2星个数
    val twoStarCount: String? = null,
    // 3星个数
    val threeStarCount: String? = null,
    // 4星个数
    val fourStarCount: String? = null,
    // 5星个数
    val fiveStarCount: String? = null,
    // 历史排名数据列表
    val oilConsumeRankHistoryMapDTOList: List<OilConsumeRankHistoryMapDTO>? = emptyList()
) : Parcelable {
    /**
     * Reads the counts from oneStarCount to fiveStarCount in write order, before the list flag.
     * Swapping two of these reads would silently exchange the counts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) mutableListOf<OilConsumeRankHistoryMapDTO>().apply {
            repeat(parcel.readInt()) {
                add(OilConsumeRankHistoryMapDTO.createFromParcel(parcel))
            }
        } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(oneStarCount)
        parcel.writeString(twoStarCount)
        parcel.writeString(threeStarCount)
        parcel.writeString(fourStarCount)
        parcel.writeString(fiveStarCount)
        // A null list writes only flag 0 and reads back as null. An empty list writes 1 then 0 and
        // reads back as an empty list.
        if (oilConsumeRankHistoryMapDTOList == null) parcel.writeInt(0) else parcel.writeInt(1)
            .apply {
                parcel.writeInt(oilConsumeRankHistoryMapDTOList!!.size)
                oilConsumeRankHistoryMapDTOList!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OilConsumeRankHistory> {
        override fun createFromParcel(parcel: Parcel): OilConsumeRankHistory {
            return OilConsumeRankHistory(parcel)
        }

        override fun newArray(size: Int): Array<OilConsumeRankHistory?> {
            return arrayOfNulls(size)
        }
    }
}
