/*
 * Holds a coupon result and makes it Parcelable by hand. writeToParcel and CREATOR must keep the
 * same field order, including the length-prefixed enumCodes list and the flag-prefixed success
 * value. hasData and isFirstMaintenanceCoupon test the code and descId strings.
 */
package com.mimenex.home.model.response

import android.os.Parcel
import android.os.Parcelable

data class EngineCouponInfo(
    val code: String? = null,
    val desc: String? = null,
    val descId: String? = null,
    val enumCodes: List<Int> = emptyList(),
    val msg: String? = null,
    val success: Boolean? = null
) : Parcelable {
    companion object {

        // 首保券对应的 descId
        const val COUPON_FIRST_MAINTENANCE = "26"

        @JvmField
        val CREATOR = object : Parcelable.Creator<EngineCouponInfo> {
            // After msg, a flag int is read; 0 gives null, otherwise a second int is read, where
            // non-zero means true.
            override fun createFromParcel(parcel: Parcel): EngineCouponInfo {
                return EngineCouponInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    mutableListOf<Int>().apply {
                        // The count written first bounds the loop, so an empty list round-trips as
                        // a lone 0.
                        val size = parcel.readInt()
                        repeat(size) { add(parcel.readInt()) }
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<EngineCouponInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // code 为空则视为无优惠券
    fun hasData() = !code.isNullOrEmpty()

    /**
     * A null descId gives false.
     */
    fun isFirstMaintenanceCoupon() = descId == COUPON_FIRST_MAINTENANCE

    /**
     * Delegating to super uses identity equality from Any, so two instances with equal fields are
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * Gives Any's class-name-and-hash form rather than the field listing.
     */
    override fun toString(): String {
        return super.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(desc)
        dest.writeString(descId)
        // The size goes first so the reader knows how many ints follow.
        dest.writeInt(enumCodes.size)
        enumCodes.forEach { dest.writeInt(it) }
        dest.writeString(msg)
        // 空值只写标记 0，否则写标记 1 再写值
        if (success == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (success) 1 else 0)
        }
    }
}
