/*
 * Backs a dealer search screen. onSearchClicked stores the keyword and then starts a repository
 * query. The query's results move messageState from Loading to Free or Error and publish dealers
 * through LiveData.
 */
package com.mimenex.home.view.scanner.dealer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.home.model.response.DealerInfo
import com.mimenex.home.repository.RepositoryHome
import com.mimenex.home.view.scanner.HudMessageState
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class EngineDealerListViewModel @Inject constructor(
    private val homeService: RepositoryHome,
) : BaseViewModel() {

    var messageState: HudMessageState by mutableStateOf(HudMessageState.Free)

    var dealerInfoList: MutableLiveData<List<DealerInfo>> = MutableLiveData()

    var keyword by mutableStateOf("")

    private fun queryDealerListByKeyword() {
        messageState = HudMessageState.Loading
        // Each search launches its own coroutine in viewModelScope, which ends when the ViewModel
        // is cleared.
        viewModelScope.launch {
            homeService.getDealerList(keyword)
                .collectLatest {
                    if (it.success) {
                        messageState = HudMessageState.Free
                        // A success with null data shows an empty list rather than keeping the
                        // previous one.
                        dealerInfoList.value = it.data ?: emptyList()
                    } else {
                        // On failure the earlier list stays, and a missing message becomes empty
                        // text.
                        messageState = HudMessageState.Error(it.error?.message ?: "")
                    }
                }
        }
    }

    fun onSearchClicked(keyword: String) {
        // The query reads this field, not a parameter, so it must be set first.
        this.keyword = keyword
        queryDealerListByKeyword()
    }
}
