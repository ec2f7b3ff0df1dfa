/*
 * Passes the whole validation wrapper, not just its data, into _validationphoneData.
 */
package com.mimenex.mine.viewmodel

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper

internal fun UserInfoViewModel.onValidationPhoneChecked(
    data: LiveDataWrapper<String>
) {
    _validationphoneData.value = data
}
