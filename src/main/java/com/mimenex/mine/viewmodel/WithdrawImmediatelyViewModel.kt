/*
 * Holds the withdraw page's state: a Compose-observable balance, a dataInit flag starting at false
 * and one LiveData stream of withdraw results. getSaveWithdraw collects the repository flow in
 * viewModelScope and republishes each emitted wrapper, so the page observes saveWithdrawLiveData,
 * and collection stops when the view model is cleared.
 */
package com.mimenex.mine.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.repository.RepositoryMine
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 立即提现：balance is the amount handed to the page; getSaveWithdraw posts the amount to withdraw.
 */
class WithdrawImmediatelyViewModel @Inject constructor(
    private val repositoryMine: RepositoryMine,
) : BaseViewModel() {

    /**
     * balance is a snapshot state, so reading it in a composable recomposes on change; null until
     * the page sets it.
     */
    var balance: String? by mutableStateOf(null)

    val dataInit = MutableLiveData(false)

    /**
     * Created on first access; only the read-only view below is exposed.
     */
    private val _saveWithdrawLiveData by lazy { MutableLiveData<LiveDataWrapper<String>>() }
    val saveWithdrawLiveData: LiveData<LiveDataWrapper<String>> get() = _saveWithdrawLiveData

    fun getSaveWithdraw(amount: String) {
        viewModelScope.launch {
            // Each call launches its own coroutine, so two quick calls both post into the same
            // LiveData; collectLatest cancels the handling of an older emission once a newer one
            // arrives within one flow.
            repositoryMine.getSaveWithdraw(amount).collectLatest {
                _saveWithdrawLiveData.value = it
            }
        }
    }
}
