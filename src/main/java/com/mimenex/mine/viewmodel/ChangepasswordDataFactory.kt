/*
 * Supplies an empty MutableLiveData for a wrapped String result, creating a fresh holder on each
 * call.
 */
package com.mimenex.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper

private object ChangepasswordDataFactory :
    () -> MutableLiveData<LiveDataWrapper<String>> {
    override fun invoke(): MutableLiveData<LiveDataWrapper<String>> = MutableLiveData()
}
