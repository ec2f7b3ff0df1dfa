/*
 * Carries one vehicle's engine code, consumption score, average consumption and plate code, and
 * flattens them into an Android Parcel and back through the CREATOR companion, so both sides must
 * keep the same field order.
 */
package com.mimenex.cloudService.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 记录单车信息
 * @property engineCode String? 引擎编号
 * @property oilConsumeScore Int? 耗油评分
 * @property oilConsumptionAverageValue Double? 平均油耗
 * @property vehiclePlateCode String? 车辆编号
 * @property CREATOR Parcelable.Creator<SingleOilConsumptionInfo>
 */
data class SingleOilConsumptionInfo(
        val engineCode: String? = null,
        val oilConsumeScore: Int? = null,
        val oilConsumptionAverageValue: Double? = null,
        val vehiclePlateCode: String? = "--"
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(engineCode)
        // A nullable number is written as a presence flag, 0 for null or 1 followed by the value,
        // so a null score writes one int and a score of 85 writes 1 then 85.
        if(null==oilConsumeScore)parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(oilConsumeScore)
        }
        if(null==oilConsumptionAverageValue)parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(oilConsumptionAverageValue)
        }
        parcel.writeString(vehiclePlateCode)
    }
    companion object CREATOR : Parcelable.Creator<SingleOilConsumptionInfo> {

        override fun createFromParcel(parcel: Parcel): SingleOilConsumptionInfo {
            // Reads fields in the exact order writeToParcel wrote them; a flag of 0 yields null
            // without consuming a value.
            return SingleOilConsumptionInfo(
                    parcel.readString(),
                    if(0==parcel.readInt()) null else parcel.readInt(),
                    if(0==parcel.readInt()) null else parcel.readDouble(),
                    parcel.readString()
            )
        }

        override fun newArray(count: Int): Array<SingleOilConsumptionInfo?> {
            return arrayOfNulls(count)
        }
    }
}
