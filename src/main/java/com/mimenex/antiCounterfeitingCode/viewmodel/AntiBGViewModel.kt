/*
 * Backs the anti-counterfeiting page with LiveData and Compose state that the page reads and this
 * class's requests fill. On construction it loads the home-page advert elements and the user's
 * authority flags. Later calls submit a scanned code, build red-envelope detail rows and classify
 * a security code into securityType. Set postScanCode before calling getscanCode, because that
 * call sends its current value.
 */
package com.mimenex.antiCounterfeitingCode.viewmodel

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.mimenex.antiCounterfeitingCode.mode.PostScanCodeMode
import com.mimenex.antiCounterfeitingCode.mode.RedEncelopeTabMode
import com.mimenex.antiCounterfeitingCode.mode.RedEnvelopeTitleMode
import com.mimenex.antiCounterfeitingCode.mode.ScanCodeMode
import com.mimenex.antiCounterfeitingCode.mode.SecurityCodeDetailsMode
import com.mimenex.antiCounterfeitingCode.repository.RepositoryAntiCounterfeitingCode
import com.mimenex.app.iat.model.AntElementVO
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AntiBGViewModel @Inject constructor(
    private val repositoryAntiCounterfeitingCode: RepositoryAntiCounterfeitingCode) : BaseViewModel() {
    /**
     * Grows on every matching advert emission and is never cleared here.
     */
    var tabBGList = MutableLiveData(mutableListOf<AntElementVO>())
    /**
     * The array from itemTabs() is spread into a Compose snapshot list, so later changes to the
     * tabs recompose the page.
     */
    val redEnvelopeTabItemList = mutableStateListOf(*RedEncelopeTabMode.itemTabs())
    val postScanCode = mutableStateOf(PostScanCodeMode())

    /**
     * The lazy private backing is exposed read-only through scanCodeData.
     */
    private val _scanCodeData by lazy { MutableLiveData<LiveDataWrapper<ScanCodeMode>>() }
    val scanCodeData: LiveData<LiveDataWrapper<ScanCodeMode>> get() = _scanCodeData

    val isType = MutableLiveData(true)
    val isCode = MutableLiveData(false)
    val isApprover = MutableLiveData(false)
    val isRpAuthority = MutableLiveData(false)
    /**
     * Only getScInfo changes this: 0 when there is no data, 1 when scanCount is below 4, 3 from 4
     * to 10, 4 above 10, and 2 on error 1002.
     */
    var securityType by mutableStateOf<Int?>(0)
    private val isSecurity = MutableLiveData(false)
    val isChannelDialog = mutableStateOf(false)
    var amount by mutableStateOf<String?>(null)
    var redEnvelopeInformationList = mutableStateListOf<RedEnvelopeTitleMode>()
    var securityCodeDetailsMode by mutableStateOf<SecurityCodeDetailsMode?>(null)
    /**
     * Only sets the flag to true; nothing here resets it to false.
     */
    fun dataInit() {
        dataInit.value = true
    }

    val dataInit = MutableLiveData(false)

    /**
     * Both requests start as soon as the view model is built, before the page calls anything.
     */
    init {
        advertInfo("app_anti_fake_home_page")
        getcheckAuthority()
    }

    /**
     * Null data or a null elementVOList adds nothing. Only a response whose decNo is the home-page
     * key is merged.
     */
    private fun advertInfo(decNo: String) {
        viewModelScope.launch {
            repositoryAntiCounterfeitingCode.getAdvertInfo(decNo).collectLatest {
                it.data?.let { mode ->
                    if (mode.decNo == "app_anti_fake_home_page") {
                        Log.i("bannertag", Gson().toJson(mode))
                        val data = mutableListOf<AntElementVO>()
                        mode.elementVOList?.let { list -> data.addAll(list) }
                        // Entries are appended to the list already held, handed on as a new list so
                        // that the page observing it sees the change.
                        tabBGList.value = (tabBGList.value.orEmpty() + data).toMutableList()
                    }
                }
            }
        }
    }

    /**
     * getScInfo clears this; nothing in this class sets it to true.
     */
    var isLoading = mutableStateOf(false)

    // 企业会员（mbrType == 2）不能扫码领红包
    val isSubmit: Boolean get() = AccountKeeper.getCurrentUser()?.mbrType != 2
    var isStartCode = false

    /**
     * Shows the message meant for when isSubmit is false; it does not check isSubmit itself.
     */
    fun dialogSubmit() {
        ToastUtils.showShort("企业会员不能扫码领红包。")
    }

    /**
     * Every emission sets isCode to true and passes the wrapper on unchanged, so the observer must
     * check it for errors itself.
     */
    fun getscanCode() {
        viewModelScope.launch {
            repositoryAntiCounterfeitingCode.getscanCode(postScanCode.value)
                .collectLatest {
                    isCode.value = true
                    _scanCodeData.value = it
                }
        }
    }

    /**
     * Each emission first clears the list and then adds seven label and value rows, so rows never
     * pile up across emissions.
     */
    fun getRpInfo(redPacket: String) {
        viewModelScope.launch {
            repositoryAntiCounterfeitingCode.getRpInfo(
                redPacket
            ).collectLatest {
                redEnvelopeInformationList.clear()
                // The first three rows fall back to an empty string when data is null; the last
                // four pass the value through, which may be null.
                redEnvelopeInformationList.add(RedEnvelopeTitleMode("领取人姓名", it.data?.oneUser ?: ""))
                redEnvelopeInformationList.add(RedEnvelopeTitleMode("联系电话", it.data?.onePhone ?: ""))
                redEnvelopeInformationList.add(RedEnvelopeTitleMode("领取时间", it.data?.createDate ?: ""))
                redEnvelopeInformationList.add(RedEnvelopeTitleMode("领取地点", it.data?.oneAddr))
                redEnvelopeInformationList.add(RedEnvelopeTitleMode("中心库名称", it.data?.centralName))
                redEnvelopeInformationList.add(RedEnvelopeTitleMode("销售单位", it.data?.saleName))
                redEnvelopeInformationList.add(RedEnvelopeTitleMode("红包金额", it.data?.oneAmount))
            }

        }
    }

    fun getScInfo(securityCode: String) {
        viewModelScope.launch {
            repositoryAntiCounterfeitingCode.getScInfo(
                securityCode,
            ).collectLatest {
                isLoading.value = false
                // isSecurity is private and nothing in this class reads it.
                isSecurity.value = true
                securityCodeDetailsMode = it.data
                // Elvis binds tighter than ==, so a null error counts as code 0. Code 1002 sets
                // type 2 and replaces the details with a new SecurityCodeDetailsMode whose
                // scanCount is 500 and code 500, by which the page shows the failure view whatever
                // the server's code.
                if (it.error?.errorCode ?: 0 == 1002) {
                    securityType = 2
                    securityCodeDetailsMode =
                        SecurityCodeDetailsMode(scanCount = 500, code = 500)
                } else if (it.data == null) {
                    securityType = 0
                } else
                    if (it.data!!.scanCount < 4) {
                        securityType = 1
                    } else
                        if (it.data!!.scanCount > 10) {
                            securityType = 4
                        } else {
                            securityType = 3
                        }
            }

        }
    }

    /**
     * When data is null, both flags are set to null rather than false.
     */
    private fun getcheckAuthority() {
        viewModelScope.launch {
            repositoryAntiCounterfeitingCode.getcheckAuthority().collectLatest {
                isApprover.value = it.data?.isApprover
                isRpAuthority.value = it.data?.isRpAuthority
            }
        }
    }
}
