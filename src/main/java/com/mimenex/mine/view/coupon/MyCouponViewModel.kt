/*
 * Holds coupon screen state for Compose: tab labels, current page, selected type and the loaded
 * coupon list. getcouponReceiveInfo collects the repository flow and adds each emission's items to
 * myCouponList. Callers should set couponPage before calling, because the page argument goes to
 * the repository while couponPage decides cancelling and clearing.
 */
package com.mimenex.mine.view.coupon

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.repository.RepositoryUserInfo
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MyCouponViewModel @Inject constructor(
    //用户仓库
    private val repositoryUserInfo: RepositoryUserInfo,
) : BaseViewModel() {

    //优惠券列表--当前页
    var couponPage: MutableIntState = mutableIntStateOf(1)

    //优惠券类型
    var couponType by mutableStateOf("unuse")


    /**
     * Tab labels, filled with three entries in init.
     */
    val couponTabList = mutableStateListOf<String>()

    //我的优惠券
    val myCouponList = mutableStateListOf<MyCouponItemMode>()


    //首次加载
    val dataInit = MutableLiveData(false)

    /**
     * Latest load, kept so a page-1 reload can cancel it.
     */
    private var couponJob: Job? = null

    init {
        couponTabList.add("未使用")
        couponTabList.add("已使用")
        couponTabList.add("已失效")
    }


    fun getcouponReceiveInfo(page: Int, type: String) {
        dataInit.value = true
        if (couponPage.intValue == 1) {
            // Only a page-1 load cancels the previous job, so a fresh list gets no stale results.
            couponJob?.cancel()
        }
        couponJob = viewModelScope.launch {
            repositoryUserInfo.getcouponReceiveInfo(page, type)
                .collectLatest { wrapper ->
                    if (couponPage.intValue == 1) {
                        // Clears on every page-1 emission, so if page 1 emits twice the list holds
                        // only the second set.
                        myCouponList.clear()
                    }
                    //数据变化，更新UI
                    wrapper.data?.list?.let {
                        // A null data or list leaves the current items unchanged.
                        myCouponList.addAll(it)
                    }
                }
        }
    }

}
