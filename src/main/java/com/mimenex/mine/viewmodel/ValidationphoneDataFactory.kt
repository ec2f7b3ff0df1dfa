/*
 * Invoking the object yields a new MutableLiveData with no value, typed for a wrapped String
 * result.
 */
package com.mimenex.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper

/**
 * 验证手机号
 */
private object ValidationphoneDataFactory :
    () -> MutableLiveData<LiveDataWrapper<String>> {
    override fun invoke(): MutableLiveData<LiveDataWrapper<String>> = MutableLiveData()
}
