/*
 * Copies a member-info result into the view model's profile fields, using empty strings or
 * placeholder text where data is missing, and sets dataInit.
 */
package com.mimenex.mine.viewmodel

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.mine.model.MbrInfoMode

internal fun UserInfoViewModel.handleMbrInfo(
    wrapper: LiveDataWrapper<MbrInfoMode>,
) {
    _mbrInfoModeData.value = wrapper
    mbrinfomode = wrapper.data
    mbrPhoto = wrapper.data?.mbrPhoto1 ?: ""
    // Only sex 1 gives 男; any other value, or null data, gives 女.
    usersex = if (mbrinfomode?.sex == 1) "男" else "女"
    dataInit.value = true
    useridentity = wrapper.data?.identityName
    // With only the city null, this yields "province//district".
    userArea = if (wrapper.data?.provinceName != null) "${
        wrapper.data?.provinceName ?: ""
    }/${wrapper.data?.cityName ?: ""}/${
        wrapper.data?.districtName ?: ""
    }" else "请选择"
    mbrMobile = wrapper.data?.mbrMobile ?: ""
    sbirthday = wrapper.data?.birthday
    nickName = wrapper.data?.mbrNickName
    email = wrapper.data?.mbrEmail
}
