/*
 * Loads a promotion reward summary and paged reward detail rows from the user-info repository into
 * Compose state for a screen. Each loader sets dataInit to true at once, then collects a
 * repository flow in viewModelScope, so collection stops when the view model is cleared. The
 * detail loader reads itempage and promotionDetailsType at call time, so callers set both before
 * calling it.
 */
package com.mimenex.mine.viewmodel

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.model.PromotionDetailsModeItem
import com.mimenex.mine.model.PromotionRewardMode
import com.mimenex.mine.model.PromoyionTabMode
import com.mimenex.mine.repository.RepositoryUserInfo

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class PromotionRewardsViewMode @Inject constructor(
    private val repositoryUserInfo: RepositoryUserInfo
) : BaseViewModel() {
    var promotionRewardsData by mutableStateOf<PromotionRewardMode?>(null)

    val dataInit: MutableLiveData<Boolean> = MutableLiveData(false)

    val mbrTabList: SnapshotStateList<PromoyionTabMode> = mutableStateListOf()

    val promotionDetailsItem: SnapshotStateList<PromotionDetailsModeItem> = mutableStateListOf()

    var promotionDetailsType by mutableStateOf<String?>("BROKERAGE")

    var promotionTabIndex = mutableIntStateOf(0)

    var itempage = mutableIntStateOf(1)

    var isLoading = mutableStateOf(false)

    fun getPromotionRewards() {
        // Set before the coroutine starts, so observers see true even if the flow never emits.
        dataInit.value = true
        viewModelScope.launch {
            repositoryUserInfo.getPromotionRewards().collectLatest {
                promotionRewardsData = it.data
            }
        }
    }

    fun getPromotionRewardsDetail() {
        dataInit.value = true
        isLoading.value = true
        viewModelScope.launch {
            repositoryUserInfo.getPromotionRewardsDetail(
                itempage.value,
                promotionDetailsType ?: "BROKERAGE"
            ).collectLatest {
                // Cleared on every emission, including ones whose data is null.
                isLoading.value = false
                it.data?.let {
                    // Rows are appended and nothing here clears the list, so loading page 2 puts
                    // its rows after those of page 1.
                    promotionDetailsItem.addAll(it)
                }
            }
        }
    }
}
