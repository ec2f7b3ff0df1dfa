/*
 * Holds Compose-observable state for a mall promotions screen and fills it from
 * RepositoryShoppingMall flows collected in viewModelScope. getpromo feeds salesList, while the
 * two paged loaders share salesPromotionList, isLoading and salesPromotionPage. Callers set
 * salesPromotionPage before calling a loader.
 */
package com.mimenex.shoppingMall.viewmodel

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.shoppingMall.model.InteractionActivitiesMode
import com.mimenex.shoppingMall.model.SalesPromotionListMode
import com.mimenex.shoppingMall.respository.RepositoryShoppingMall

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SalesPromotionViewMode @Inject constructor(
    private val repositoryShoppingMall: RepositoryShoppingMall
): BaseViewModel(){
    val   salesList   = mutableStateListOf<SalesPromotionListMode>()

    val   dataInit    = MutableLiveData(false)
    /**
     * Set true by both paged loaders before requesting, and set back to false inside the collector
     * after each emission is applied.
     */
    var  isLoading  = mutableStateOf(false)//是否加载中
    //降价/特价页码
    var salesPromotionPage = mutableIntStateOf(1)
    val salesPromotionList = mutableStateListOf<InteractionActivitiesMode>()
    fun  getpromo(){
        dataInit.value = true
        viewModelScope.launch { // 协程
            // Each emission's data is appended to salesList, which is never cleared here.
            repositoryShoppingMall.getPromo().collectLatest {
                it.data?.let { promos ->
                    salesList.addAll(promos)
                }
            }
        }
    }
    //商城主页  降价/特价商品
    fun getpageListForMall() {
        isLoading.value = true
        dataInit.value = true
        viewModelScope.launch {
            repositoryShoppingMall.getPageListForMall(salesPromotionPage.intValue).collectLatest {
                // Page 1 replaces the list, and any later page appends: with page 3, new items go
                // after the existing ones.
                if (salesPromotionPage.intValue == 1) salesPromotionList.clear()
                it.data?.list?.let { items -> salesPromotionList.addAll(items) }
                isLoading.value = false
            }
        }
    }

    /**
     * 获取优惠活动
     * */
    fun getPageListActivity() {
        dataInit.value = true
        isLoading.value = true
        viewModelScope.launch {
            // Fills the same list and uses the same page counter as getpageListForMall, so items
            // from either loader can mix depending on call order.
            repositoryShoppingMall.getPageListActivity(salesPromotionPage.intValue).collectLatest {
                if (salesPromotionPage.intValue == 1) salesPromotionList.clear()
                it.data?.list?.let { items -> salesPromotionList.addAll(items) }
                isLoading.value = false
            }
        }
    }
}
