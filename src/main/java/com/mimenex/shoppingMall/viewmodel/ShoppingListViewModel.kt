/*
 * Loads a paged goods list for a city, resolves that city from coordinates, and sends a scan-code
 * request. getCorrespondence turns lat/lon into cityId, resets the page to 1 and calls
 * getGoodsList. onResume reloads when the stored login type is positive and the list is empty, and
 * clears the list otherwise. Scan-code results reach observers through scanCodeData.
 */
package com.mimenex.shoppingMall.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.shoppingMall.model.PostShoppingScanCodeMode
import com.mimenex.shoppingMall.model.ShoppingHome
import com.mimenex.shoppingMall.model.ShoppingScanCodeMode
import com.mimenex.shoppingMall.respository.RepositoryShoppingMall

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ShoppingListViewModel @Inject constructor(
    private val repositoryShoppingMall: RepositoryShoppingMall
) : BaseViewModel() {

    /**
     * The stored login type falls back to 0 when absent, and 0 counts as logged out.
     */
    private var islogin = MutableLiveData(MMKVUtils.getInt("loginType") ?: 0)

    //商品大全
    val shoppinglist = mutableStateListOf<ShoppingHome>()
    var shoppingpage by mutableStateOf<Int?>(1)
    var shoppingDataId by mutableStateOf<String?>(null)



    fun getGoodsList() {
        // cityId starts as "0", so no request is sent until getCorrespondence has set a real city.
        if(shoppingDataId != null && cityId != "0") {
            viewModelScope.launch{
                repositoryShoppingMall.goodsList(
                    shoppingDataId ?: "",
                    cityId ?: return@launch,
                    shoppingpage ?: 0,
                ).collectLatest{
                    // Page 1 replaces the list, so a reload from page 1 does not duplicate items;
                    // any other page, e.g. 2, appends to what is already shown.
                    if (shoppingpage == 1) shoppinglist.clear()
                    it.data?.list?.let {
                        shoppinglist.addAll(it)
                    }
                }
            }
        }
    }
    val isType = MutableLiveData<Boolean>(true)
    /**
     * "0" marks a city that has not been resolved yet.
     */
    var cityId by mutableStateOf<String?>("0")
    val postScanCode: MutableState<PostShoppingScanCodeMode> = mutableStateOf(PostShoppingScanCodeMode())
    val isChannelDialog = mutableStateOf(false)
    var amount by mutableStateOf<String?>(null)
    val isCode = MutableLiveData(false)

    /**
     * Writable only here; observers get the read-only view below.
     */
    private val _scanCodeData by lazy { MutableLiveData<LiveDataWrapper<ShoppingScanCodeMode>>() }
    val scanCodeData: LiveData<LiveDataWrapper<ShoppingScanCodeMode>> get() = _scanCodeData
    var cityName by mutableStateOf("定位中")

    fun getCorrespondence(lat:String,lon:String){
        if ((MMKVUtils.getInt("loginType") ?: 0) > 0) {
            viewModelScope.launch {
                repositoryShoppingMall.getCorrespondence(
                    lat,lon
                ).collectLatest {
                    // If the response has no cityId this becomes null; getGoodsList then passes
                    // its check, but the launch exits without a request.
                    cityId = it.data?.cityId?.toString()
                    shoppingpage = 1
                    getGoodsList()
                }
            }
        }

    }
    fun onResume() {
        islogin.value = MMKVUtils.getInt("loginType") ?: 0
        if (islogin.value!! > 0) {
            if(shoppinglist.size == 0){
                shoppingpage = 1
                getGoodsList()
            }
            // 当 islogin 的值大于 0 时，执行加载数据或其他操作
        } else {
            // When logged out, the list is emptied and the page reset, so the next login starts
            // from page 1.
            shoppinglist.clear()
            shoppingpage = 1
        }

    }
    fun getscanCode(){
        viewModelScope.launch {
            repositoryShoppingMall.getScanCode(postScanCode.value).collectLatest {
                // isCode is set before the result is posted.
                isCode.value = true
                _scanCodeData.value = it
            }
        }
    }
}
