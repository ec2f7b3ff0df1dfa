/*
 * A named, dated ranking entry holding MapDataDTO items, parceled as name, date, a list presence
 * flag, a count and then the elements.
 */
package com.mimenex.cloudService.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 历史排名数据
 */
data class OilConsumeRankHistoryMapDTO(
    // 名称
    val name: String? = null,
    // 日期
    val date: String? = null,
    // 数据列表
    val mapDataDTOList: List<MapDataDTO>? = emptyList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) mutableListOf<MapDataDTO>().apply {
            repeat(parcel.readInt()) {
                // Each element is rebuilt from two consecutive strings. So MapDataDTO's
                // writeToParcel must emit exactly two strings per element, or every later element
                // and field shifts.
                add(MapDataDTO(parcel.readString(), parcel.readString()))
            }
        } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(date)
        // A null list writes only 0. Otherwise the flag 1, the size and then each element are
        // written, matching the constructor's reads.
        if (mapDataDTOList == null) parcel.writeInt(0) else parcel.writeInt(1)
            .apply {
                parcel.writeInt(mapDataDTOList!!.size)
                mapDataDTOList!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OilConsumeRankHistoryMapDTO> {
        override fun createFromParcel(parcel: Parcel): OilConsumeRankHistoryMapDTO {
            return OilConsumeRankHistoryMapDTO(parcel)
        }

        override fun newArray(size: Int): Array<OilConsumeRankHistoryMapDTO?> {
            return arrayOfNulls(size)
        }
    }
}
