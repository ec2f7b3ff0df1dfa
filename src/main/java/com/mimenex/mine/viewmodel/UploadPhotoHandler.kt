/*
 * Ends the loading indicator and stores the uploaded photo URL, or an empty string, on
 * mbrinfomode.
 */
package com.mimenex.mine.viewmodel

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.mine.model.PhotoMode

internal fun UserInfoViewModel.handleUploadPhoto(
    wrapper: LiveDataWrapper<PhotoMode>,
) {
    isCustomLoading.value = false
    mbrinfomode?.mbrPhoto = wrapper.data?.url ?: ""
}
