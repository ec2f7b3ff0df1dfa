/*
 * Sends a redemption code to the repository and republishes each result wrapper as LiveData for
 * the screen to observe. isCustomLoading is only reset to false here, so whoever starts the
 * request sets it to true.
 */
package com.mimenex.mine.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.repository.RepositoryUserInfo

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class RedemptionCodeViewMode @Inject constructor(private val repositoryUserInfo: RepositoryUserInfo) :
    BaseViewModel() {

    /**
     * Created lazily on first access; only this class writes to it, and other code gets the
     * read-only view below.
     */
    private val _redemptionCodeData: MutableLiveData<LiveDataWrapper<String>> by lazy { MutableLiveData<LiveDataWrapper<String>>() }

    val redemptionCodeData: LiveData<LiveDataWrapper<String>>
        get() = _redemptionCodeData

    fun submitSingleGoodsOrder(verificationString: String) {
        viewModelScope.launch {
            repositoryUserInfo.submitSingleGoodsOrder(verificationString).collectLatest {
                // Reset on each emission, before the wrapper is published.
                isCustomLoading.value = false
                _redemptionCodeData.value = it
            }
        }
    }

    var isCustomLoading = mutableStateOf(false)
}
