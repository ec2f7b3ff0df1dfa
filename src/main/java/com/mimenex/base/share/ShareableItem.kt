/*
 * Lists the share targets, each with a display title and drawable, and makes them Parcelable by
 * writing only the constant's name and restoring it through valueOf.
 */
package com.mimenex.base.share

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.mimenex.base.R

enum class ShareableItem(val title: String, @DrawableRes val res: Int) : Parcelable {

    WechatFriend("微信好友", R.drawable.ic_shareable_wechat_friend),

    WechatTimeline("朋友圈", R.drawable.ic_shareable_wechat_timeline)
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ShareableItem> {
        override fun createFromParcel(parcel: Parcel): ShareableItem {
            // A null or unknown name throws here, so renaming a constant breaks reading parcels
            // written under the old name.
            return ShareableItem.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ShareableItem?> {
            return arrayOfNulls(size)
        }
    }
}
