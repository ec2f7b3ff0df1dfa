/*
 * Returns a new MutableLiveData with no value yet, typed for a wrapped MbrInfoMode, each time the
 * object is invoked.
 */
package com.mimenex.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.mine.model.MbrInfoMode

private object MbrInfoModeDataFactory :
    () -> MutableLiveData<LiveDataWrapper<MbrInfoMode>> {
    override fun invoke(): MutableLiveData<LiveDataWrapper<MbrInfoMode>> = MutableLiveData()
}
