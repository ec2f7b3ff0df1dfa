/*
 * Lists three maintenance modes, each with a code, a title, an optional default fault id and
 * cause, and default and selected drawables. Parcelling keeps only the constant's name, and
 * CREATOR restores it with valueOf, so all fields come from the enum itself.
 */
package com.mimenex.home.view.service.maintenance.submit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.mimenex.home.R

enum class MaintenanceMode(
    val code: Int,
    val title: String,
    val defaultFaultId:String = "",
    val defaultFaultCause:String = "",
    @DrawableRes val defaultId: Int,
    @DrawableRes val selectedId: Int,

    ) : Parcelable {

    /**
     * Codes run 1, 0, 2 in declaration order, so code and ordinal differ for the first two
     * constants.
     */
    FirstMaintenance(
        1,
        "保养",
        defaultFaultId = "26",
        defaultFaultCause = "发动机强制保养（第一次）",
        defaultId = R.drawable.ic_home_instore_maintenance_default,
        selectedId = R.drawable.ic_home_instore_maintenance_selected
    ),
    FaultMaintenance(
        0,
        "故障",
        defaultId = R.drawable.ic_home_instore_fault_diagnosis_default,
        selectedId = R.drawable.ic_home_instore_fault_diagnosis_selected
    ),

    RegularMaintenance(
        2,
        "定保",
        defaultFaultId = "629",
        defaultFaultCause = "发动机定期保养",
        defaultId = R.drawable.ic_home_instore_sum_assured_default,
        selectedId = R.drawable.ic_home_instore_sum_assured_selected
    );

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<MaintenanceMode> {
        /**
         * Throws if the parcel holds null, because of the !!, or a name that no constant has,
         * since valueOf accepts only exact names.
         */
        override fun createFromParcel(parcel: Parcel): MaintenanceMode = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<MaintenanceMode?> = arrayOfNulls(size)
    }
}
