/*
 * Tab choices for the maintenance screen, each pairing a display title with a drawable icon, made
 * Parcelable so a choice can be written to a Parcel and read back.
 */
package com.mimenex.home.view.service.maintenance

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.mimenex.home.R

enum class MaintenanceTabButton(val title: String, @DrawableRes val resId: Int) : Parcelable {
    MaintenanceInStore("到店维修", R.drawable.ic_home_in_store_repair),
    MaintenanceAppointment("预约维修", R.drawable.ic_home_scheduled_repaid),
    MaintenanceOrder("维修记录", R.drawable.ic_home_repair_record);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant's name is written, and createFromParcel finds it again with valueOf,
        // so renaming a constant breaks reading parcels written earlier.
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<MaintenanceTabButton> {
        override fun createFromParcel(parcel: Parcel): MaintenanceTabButton {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MaintenanceTabButton?> {
            return arrayOfNulls(size)
        }
    }
}
