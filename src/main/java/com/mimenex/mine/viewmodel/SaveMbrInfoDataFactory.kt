/*
 * When called as a function, creates a fresh MutableLiveData that holds no value yet, typed for a
 * wrapped MbrInfoMode result.
 */
package com.mimenex.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.mine.model.MbrInfoMode

private object SaveMbrInfoDataFactory :
    () -> MutableLiveData<LiveDataWrapper<MbrInfoMode>> {
    override fun invoke(): MutableLiveData<LiveDataWrapper<MbrInfoMode>> = MutableLiveData()
}
