/*
 * Writes the loaded sign-in point count to signinNum, using 0 when data is absent.
 */
package com.mimenex.mine.viewmodel

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper

internal fun UserInfoViewModel.onSignPointInfoLoaded(data: LiveDataWrapper<Int>) {
    signinNum.value = data.data ?: 0
}
