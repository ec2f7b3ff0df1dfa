/*
 * Holds the state of an address edit form and a paged address list for Compose screens, backed by
 * RepositoryUserInfo. initializedData copies an existing AddressManagementMode into the form
 * fields. submit validates those fields, builds a new AddressManagementMode from them and hands it
 * to submitmemberAddr, whose repository results are posted to addressData. On the list side,
 * getmemberAddr reads addrPage to decide whether to replace or extend addrList; onResume and
 * updateAddr raise isLoading, and it is lowered when a page arrives. Each repository call runs in
 * viewModelScope and collects its flow with collectLatest.
 */
package com.mimenex.mine.view.addres

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.repository.RepositoryUserInfo
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AddressViewMode @Inject constructor(private val repositoryUserInfo: RepositoryUserInfo) :
    BaseViewModel() {

    private val _addressData by lazy { MutableLiveData<LiveDataWrapper<AddressManagementMode>>() }
    val addressData : LiveData<LiveDataWrapper<AddressManagementMode>> get() = _addressData
    /**
     * getmemberAddr reads this page number to decide whether to clear addrList; nothing here
     * advances it, so a caller requesting a later page must set it first.
     */
    var addrPage = mutableIntStateOf(1)
    val addrList = mutableStateListOf<AddressManagementMode>()

    var contactName  by mutableStateOf<String?>(null)  //用户姓名
    var contactTel by mutableStateOf<String?>(null)   //联系方式
    var detailAddr by mutableStateOf<String?>(null)  //详细地址

    var cityName by mutableStateOf<String?>(null)   //城市名称
    var districtName by mutableStateOf<String?>(null)  //县乡名称
    var provinceName by mutableStateOf<String?>(null)  //省份名称

    var cityId by mutableStateOf<String?>(null)    //城市ID
    var districtId by mutableStateOf<String?>(null) //县乡ID
    var provinceId by mutableStateOf<String?>(null)  //省份ID

    var addrid by mutableStateOf<String?>(null)  //地址ID

    var deleteAddrid by mutableStateOf<String?>(null)  //地址ID

    var deleteIndex by mutableStateOf<Int?>(0)  //选中地址的脚标

    var isDefault by mutableStateOf<Boolean?>(false)//(0,"不为默认地址")(1,"为默认地址"),

    var submitMsg by mutableStateOf("")


    /**
     * Becomes true once initializedData has filled the form fields.
     */
    val dataInit = MutableLiveData<Boolean?>(false)

    var isLoading = mutableStateOf(false)

    // Validation failures resume with false; a valid address is submitted, resumes with true, and its result arrives via addressData
    suspend fun submit() : Boolean = suspendCoroutine { continuation ->
        if (contactName.isNullOrEmpty()){
            submitMsg = "请输入收货人名称！"
            continuation.resume(false)
        }else if (contactTel.isNullOrEmpty()){
            submitMsg = "请输入收货人电话！"
            continuation.resume(false)
        }else if (detailAddr.isNullOrEmpty()){
            submitMsg = "请输入收货人详细地址！"
            continuation.resume(false)
        }else if (districtName.isNullOrEmpty()){
            submitMsg = "请选择所在省份！"
            continuation.resume(false)
        }else{
            // Fields are checked in order, and only the first empty one sets submitMsg; isDefault
            // true maps to 1, and false or null maps to 0.
            val value = AddressManagementMode(
                cityId = cityId,

                cityName = cityName,
                contactName = contactName,
                contactTel = contactTel,
                detailAddr = detailAddr,
                districtId = districtId,
                districtName = districtName,
                isDefault = if (isDefault == true) 1 else 0,
                mbrId = AccountKeeper.getCurrentUser()?.mbrId,
                provinceId = provinceId,
                provinceName = provinceName,
                addrId = addrid
            )
            submitmemberAddr(value)
            // Resumes before the launched submission finishes, so true only means validation
            // passed.
            continuation.resume(true)
        }
    }

    fun initializedData(addressMode: AddressManagementMode){
        cityId = addressMode.cityId
        cityName = addressMode.cityName
        contactName = addressMode.contactName
        contactTel = addressMode.contactTel
        detailAddr = addressMode.detailAddr
        districtId = addressMode.districtId
        districtName = addressMode.districtName
        provinceId = addressMode.provinceId
        provinceName = addressMode.provinceName
        // Only 1 counts as default; 0, null or any other value gives false.
        isDefault = if (addressMode.isDefault == 1) true else false
        addrid = addressMode.addrId
        dataInit.value = true
    }

    private fun submitmemberAddr(addressmode: AddressManagementMode){
        viewModelScope.launch {
            // Each emission of the submit flow replaces addressData's value.
            repositoryUserInfo.submitmemberAddr(addressmode).collectLatest {
                _addressData.value = it
            }
        }
    }

    fun deleteAddr(id: String){
        viewModelScope.launch {
            repositoryUserInfo.deleteAddr(id).collectLatest {
            }
        }
    }

    fun updateAddr(id: String) {
        isLoading.value = true
        viewModelScope.launch {
            repositoryUserInfo.updateAddr(id).collectLatest {
                // Every emission of the update flow resets to page 1 and reloads, so addrList is
                // rebuilt from the first page.
                addrPage.value = 1
                getmemberAddr(addrPage.value)
            }
        }
    }

    fun getmemberAddr(page: Int) {
        viewModelScope.launch {
            repositoryUserInfo.getmemberAddr(page).collectLatest {
                // The check uses addrPage, not the page argument: with addrPage at 1 the list is
                // replaced, and with addrPage at 2 the page's results are appended after the
                // existing items.
                if (addrPage.value == 1){
                    addrList.clear()
                }
                it.data?.list?.let { list -> addrList.addAll(list) }
                // Lowered on every emission, including ones whose list is null.
                isLoading.value = false
            }
        }
    }

    /**
     * Reloads from the first page, so addrList is cleared when the result arrives.
     */
    fun onResume(){
        isLoading.value = true
        addrPage.value = 1
        getmemberAddr(addrPage.value)
    }
}
