/*
 * Backs a coupon center screen with a paged coupon list and the result of claiming a coupon.
 * getCoupon runs once at construction and again whenever called; each emission of the repository
 * flow for the current page is merged into cardRollList. receiveCoupon publishes each repository
 * result through cardRollData. Both set dataInit to true before launching, and isLoading is only
 * ever set false here, on each emission.
 */
package com.mimenex.shoppingMall.viewmodel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.shoppingMall.model.CardRollCenterItemMode
import com.mimenex.shoppingMall.model.CouponReceiveInfoMode
import com.mimenex.shoppingMall.respository.RepositoryShoppingMall

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CardRollCenterViewMode @Inject constructor(private val repositoryShoppingMall: RepositoryShoppingMall) :
    BaseViewModel() {

    /**
     * The page sent to getCoupon; page 1 also makes each result replace the list.
     */
    var cardRollPage: MutableIntState = mutableIntStateOf(1) //当前页码

    val cardRollList: SnapshotStateList<CardRollCenterItemMode> = mutableStateListOf<CardRollCenterItemMode>() //卡卷列表集合

    val dataInit: MutableLiveData<Boolean> = MutableLiveData(false)

    var isLoading: MutableState<Boolean> = mutableStateOf(false) //页面加载

    var titleLoading: MutableState<String> = mutableStateOf("查询中...") //页面加载标题

    init {
        getCoupon()
    }

    fun getCoupon() {
        dataInit.value = true
        viewModelScope.launch {
            repositoryShoppingMall.getCoupon(cardRollPage.value).collectLatest {
                // For example, page 1 clears and refills the list, while page 2 appends after the
                // items already shown.
                if (cardRollPage.value == 1) {
                    cardRollList.clear()
                }
                // A missing data or list leaves the current items untouched.
                it.data?.list.let { list ->
                    if (list != null) {
                        cardRollList.addAll(list)
                    }
                }
                isLoading.value = false
            }
        }
    }

    /**
     * Only this class writes it; observers read it through cardRollData.
     */
    private val _cardRollData by lazy { MutableLiveData<LiveDataWrapper<CouponReceiveInfoMode>>() }
    val cardRollData: LiveData<LiveDataWrapper<CouponReceiveInfoMode>>
        get() = _cardRollData

    fun receiveCoupon(id: String) {
        dataInit.value = true
        viewModelScope.launch {
            repositoryShoppingMall.receiveCoupon(id).collectLatest {
                _cardRollData.value = it
                isLoading.value = false
            }
        }
    }
}
