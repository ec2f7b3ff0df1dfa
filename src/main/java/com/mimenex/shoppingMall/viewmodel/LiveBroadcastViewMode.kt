/*
 * Loads paged live-stream items from the shopping mall repository into a Compose snapshot list
 * that the UI observes, fetching page 1 as soon as the view model is created. Callers keep the
 * current page in liveBroadcastPage and pass it to getliveStream, and that shared field decides
 * whether new results replace or extend the list. A separate call reports a view of an item by id
 * and ignores the response.
 */
package com.mimenex.shoppingMall.viewmodel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.shoppingMall.model.LiveBroadcastItem
import com.mimenex.shoppingMall.respository.RepositoryShoppingMall
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LiveBroadcastViewMode @Inject constructor(
    private val repositoryShoppingMall: RepositoryShoppingMall
) : BaseViewModel() {
    var liveBroadcastPage: MutableIntState = mutableIntStateOf(1)
    val liveBroadcastList: SnapshotStateList<LiveBroadcastItem> = mutableStateListOf<LiveBroadcastItem>()
    init {
        getliveStream(liveBroadcastPage.intValue)
    }

    /**
     * The list is cleared based on liveBroadcastPage, not on the page argument, so a caller
     * loading page 2 must set liveBroadcastPage to 2 first or the list is cleared again.
     */
    fun getliveStream(page:Int){
        viewModelScope.launch {
            repositoryShoppingMall.getLiveStream(page)
                .collectLatest {
                    // The first page replaces the list, later pages append to it
                    if (liveBroadcastPage.intValue==1){
                        liveBroadcastList.clear()
                    }
                    // If data or its list is null, nothing is added, and a clear already done for
                    // page 1 leaves the list empty.
                    it.data?.list?.let {
                        liveBroadcastList.addAll(it)
                    }
                }
        }
    }
    fun getaddViewLog(id:Int){
        viewModelScope.launch {
            // The flow is collected only so the request runs; no value is read.
            repositoryShoppingMall.getAddViewLog(id)
                .collectLatest {

                }
        }
    }
}
