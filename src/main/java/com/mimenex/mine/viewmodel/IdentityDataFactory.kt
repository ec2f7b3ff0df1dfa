/*
 * Acts as a no-argument function that returns a new, empty MutableLiveData for a wrapped list of
 * CodeDetaiMode entries.
 */
package com.mimenex.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.mine.model.CodeDetaiMode

/**
 * 角色列表
 */
private object IdentityDataFactory :
    () -> MutableLiveData<LiveDataWrapper<List<CodeDetaiMode>>> {
    override fun invoke(): MutableLiveData<LiveDataWrapper<List<CodeDetaiMode>>> = MutableLiveData()
}
