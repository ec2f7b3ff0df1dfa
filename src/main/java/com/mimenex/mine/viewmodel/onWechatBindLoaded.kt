/*
 * Copies the bind result into isbindingWX, which becomes null if data is absent.
 */
package com.mimenex.mine.viewmodel

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper

//绑定
internal fun UserInfoViewModel.onWechatBindLoaded(data: LiveDataWrapper<Boolean>) {
    isbindingWX = data.data
}
