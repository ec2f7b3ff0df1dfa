/*
 * Supplies a new MutableLiveData, initially holding no value, for a wrapped MbrHomeMode result
 * whenever the object is invoked.
 */
package com.mimenex.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.mine.model.MbrHomeMode

/**
 * 用户信息
 */
private object UserinfoDataFactory :
    () -> MutableLiveData<LiveDataWrapper<MbrHomeMode>> {
    override fun invoke(): MutableLiveData<LiveDataWrapper<MbrHomeMode>> = MutableLiveData()
}
