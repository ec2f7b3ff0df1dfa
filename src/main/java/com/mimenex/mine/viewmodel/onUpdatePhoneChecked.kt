/*
 * Sets _updatePhoneData to the received wrapper exactly as it arrives.
 */
package com.mimenex.mine.viewmodel

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper

internal fun UserInfoViewModel.onUpdatePhoneChecked(
    data: LiveDataWrapper<String>
) {
    _updatePhoneData.value = data
}
