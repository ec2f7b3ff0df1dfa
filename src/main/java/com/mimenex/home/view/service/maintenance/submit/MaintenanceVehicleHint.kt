/*
 * Enum of vehicle reading fields, each carrying a title, input hint and unit suffix, made
 * Parcelable by writing only the constant's name.
 */
package com.mimenex.home.view.service.maintenance.submit

import android.os.Parcel
import android.os.Parcelable

enum class MaintenanceVehicleHint(
    val title: String,
    val hint: String,
    val suffix: String
) : Parcelable {
    TotalMileage(
        "车辆里程",
        "请输入车辆里程",
        "km"
    ),
    VehicleTime(
        "车辆时间",
        "请输入车辆时间",
        "h"
    );

    /**
     * Naming the companion CREATOR gives the enum the static CREATOR field that Android's
     * Parcelable mechanism needs.
     */
    companion object CREATOR : Parcelable.Creator<MaintenanceVehicleHint> {
        override fun createFromParcel(parcel: Parcel): MaintenanceVehicleHint {
            // Reads back the name written by writeToParcel; throws if it is null or matches no
            // constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MaintenanceVehicleHint?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
