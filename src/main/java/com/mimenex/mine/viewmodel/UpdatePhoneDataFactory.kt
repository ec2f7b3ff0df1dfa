/*
 * Creates an empty MutableLiveData for a wrapped String on each call; being private, it is usable
 * only within this file.
 */
package com.mimenex.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper

private object UpdatePhoneDataFactory :
    () -> MutableLiveData<LiveDataWrapper<String>> {
    override fun invoke(): MutableLiveData<LiveDataWrapper<String>> = MutableLiveData()
}
