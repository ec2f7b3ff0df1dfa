/*
 * Copies the response entity into aboutUsMode; a wrapper without data sets it to null.
 */
package com.mimenex.mine.viewmodel

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.mine.model.AboutUsMode

internal fun UserInfoViewModel.onAgreementLoaded(
    data: LiveDataWrapper<AboutUsMode>
) {
    aboutUsMode = data.data?.entity

}
