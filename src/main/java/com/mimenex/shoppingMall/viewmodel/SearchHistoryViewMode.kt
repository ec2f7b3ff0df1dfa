/*
 * Holds the state for a search screen: the member's search history and a paged list of goods
 * results, both kept as Compose snapshot lists for the UI to observe. Construction starts loading
 * the history. Deleting history and loading goods each launch a coroutine on viewModelScope that
 * collects a repository flow and changes the lists as each response arrives. isLoading is reset to
 * false after each delete or goods response.
 */
package com.mimenex.shoppingMall.viewmodel

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.shoppingMall.model.SearchLogMode
import com.mimenex.shoppingMall.model.ShoppingHome
import com.mimenex.shoppingMall.respository.RepositoryShoppingMall
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchHistoryViewMode @Inject constructor(
    private val repositoryShoppingMall: RepositoryShoppingMall
) : BaseViewModel() {

    /**
     * Read by getgoodsList on each call: page 1 replaces goodsList, and any other page adds to it.
     */
    var searchPage = mutableIntStateOf(1)

    val searchLogList = mutableStateListOf<SearchLogMode>()

    val dataInit = MutableLiveData(false)

    init {
        memberSearchLog()

    }

    var isLoading = mutableStateOf(false)
    var titleLoading = mutableStateOf("查询中...")

    private fun memberSearchLog() {
        viewModelScope.launch {
            repositoryShoppingMall.memberSearchLog().collectLatest {
                // Clearing first makes each response replace the history, so a null data leaves it
                // empty.
                searchLogList.clear()
                it.data?.let {
                    searchLogList.addAll(it)
                }

            }
        }
    }

    /**
     * The list changes only after the repository flow emits, not when the call starts.
     */
    fun deletememberSearchLog(id: String, index: Int) {
        viewModelScope.launch {
            repositoryShoppingMall.deleteMemberSearchLog(id, index).collectLatest {
                // An index of -1 means the whole history was deleted
                if (index != -1) {
                    searchLogList.removeAt(index)
                } else {
                    searchLogList.clear()
                }
                isLoading.value = false
            }
        }
    }

    val goodsList = mutableStateListOf<ShoppingHome>()

    fun getgoodsList(filter: String, cityId: String) {
        viewModelScope.launch {
            repositoryShoppingMall.getGoodsList(filter, cityId, searchPage.intValue).collectLatest {
                // For example, page 1 drops the old results, while page 2 keeps them and adds the
                // new items after them.
                if (searchPage.intValue == 1) {
                    goodsList.clear()
                }
                isLoading.value = false
                it.data?.list?.let {
                    goodsList.addAll(it)
                }
            }
        }
    }


}
