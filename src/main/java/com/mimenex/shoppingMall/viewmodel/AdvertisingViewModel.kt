/*
 * Holds the mall home page's decoration slots and badges as Compose state for the UI to read.
 * Construction starts three concurrent loads in viewModelScope, each filling its own list from the
 * repository by decoration number. onResume refreshes the unread count and the coupon flag each
 * time it is called, and addClickCount sends a click report whose reply is dropped.
 */
package com.mimenex.shoppingMall.viewmodel

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mimenex.app.iat.model.ElementVO
import com.mimenex.shoppingMall.respository.RepositoryShoppingMall
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 商城首页装修位：轮播、推荐标签、商品分类，以及消息未读数和优惠券提示。
 */
class AdvertisingViewModel @Inject constructor(
    private val repositoryShoppingMall: RepositoryShoppingMall
) : ViewModel() {
    val bannerList = mutableStateListOf<ElementVO>()
    val recommendTab = mutableStateListOf<ElementVO>()
    val categoryList = mutableStateListOf<ElementVO>()
    val unreadCount = mutableIntStateOf(0)
    val isExistDiscountCoupon = mutableStateOf(false)

    /**
     * The three launches run in parallel, so the lists may fill in any order.
     */
    init {
        advertInfo(BANNER, bannerList)
        advertInfo(RECOMMEND, recommendTab)
        advertInfo(CATEGORY, categoryList)
    }

    private fun advertInfo(decNo: String, target: MutableList<ElementVO>) {
        viewModelScope.launch {
            repositoryShoppingMall.getAdvertInfo(decNo).collectLatest {
                // Clearing first makes each emission replace the list, and a reply without data
                // leaves it empty.
                target.clear()
                it.data?.elementVOList?.let { list -> target.addAll(list) }
            }
        }
    }

    fun addClickCount(decId: String, eleId: String) {
        viewModelScope.launch {
            repositoryShoppingMall.addClickCount(decId, eleId).collectLatest { }
        }
    }

    fun onResume() {
        viewModelScope.launch {
            repositoryShoppingMall.getUnreadCount().collectLatest { unreadCount.intValue = it.data ?: 0 }
        }
        viewModelScope.launch {
            // Only data equal to true sets the flag; null or false clears it.
            repositoryShoppingMall.getCheckIsExistDiscountCoupon().collectLatest { isExistDiscountCoupon.value = it.data == true }
        }
    }

    companion object {
        const val BANNER = "app_mall_home_page_banner"
        const val RECOMMEND = "app_mall_recommend_tab"
        const val CATEGORY = "app_mall_goods_category"
    }
}
