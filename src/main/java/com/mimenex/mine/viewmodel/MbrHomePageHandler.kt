/*
 * Publishes the member home-page result, keeps its data, and fills mbritemList slots 0 to 3 with
 * balance, address count, points and coupons; null data leaves those slots unchanged.
 */
package com.mimenex.mine.viewmodel

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.mine.model.MbrHomeMode
import com.mimenex.mine.model.MineMbrMode

internal fun UserInfoViewModel.handleMbrHomePage(
    wrapper: LiveDataWrapper<MbrHomeMode>,
) {
    try {
        _userinfoData.value = wrapper
        userinformationData = wrapper.data
        wrapper.data?.let {
            mbritemList[0] = MineMbrMode(it.balanceAmount, "我的余额")
        }
        wrapper.data?.let { mbritemList[1] = MineMbrMode(it.addressNum, "收货地址") }
        wrapper.data?.let {
            mbritemList[2] = MineMbrMode(it.usablePoints, "积分")
        }
        wrapper.data?.let {
            mbritemList[3] = MineMbrMode(it.couponNum, "优惠券")
        }
    } catch (e: Exception) {
        // An exception skips the remaining slot updates, but slots already written keep their new
        // values.
        e.printStackTrace()
    }
}
