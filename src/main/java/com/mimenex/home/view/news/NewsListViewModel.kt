package com.mimenex.home.view.news

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.home.model.response.NewsItem
import com.mimenex.home.repository.RepositoryHome
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NewsListViewModel @Inject constructor(
    private val homeService: RepositoryHome
) : BaseViewModel() {

    private val mutableNewsList: MutableList<NewsItem> = mutableStateListOf()

    /**
     * Returns the backing state list itself rather than a copy, so the page recomposes when it is
     * filled after the first draw.
     */
    val newsList: List<NewsItem>
        get() = mutableNewsList

    init {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            initNewsList()
        }
    }

    private suspend fun initNewsList() {
        homeService.tmInformationList().collectLatest { response ->
            // Replace the cached items only when the request succeeded with data
            response.takeIf { result -> result.success && result.data != null }?.let {
                mutableNewsList.clear()
                mutableNewsList.addAll(it.data!!)
            }
        }
    }
}
