/*
 * Sets isbindingWX to true on any result, ignoring the wrapper's contents.
 */
package com.mimenex.mine.viewmodel

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper

internal fun UserInfoViewModel.handleBindWechat(
    wrapper: LiveDataWrapper<String>,
) {
    isbindingWX = true
}
