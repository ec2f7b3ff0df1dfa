/*
 * Loads membership levels and claims level coupons for a Compose screen. getMbrEquitiesInfo
 * collects the repository flow, publishes each result through memberBenefitsData, points
 * initialPages at the current level and appends the levels to memberBenefitsList. receiveCoupon
 * can only mark a coupon after that list is filled and cardPages holds a valid level index. Claim
 * outcomes are reported as text through reminderInformation.
 */
package com.mimenex.mine.viewmodel

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tencent.mmkv.MMKV
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.model.Level
import com.mimenex.mine.model.MemberBenefitsMode
import com.mimenex.mine.repository.RepositoryMine
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MemberBenefitsModel @Inject constructor(
    private val repositoryMine: RepositoryMine
) : BaseViewModel() {

    /** 会员权益信息列表 */
    val memberBenefitsList: SnapshotStateList<Level> = mutableStateListOf<Level>()

    /** 会员权益数据结果 */
    internal val _memberBenefitsData: MutableLiveData<LiveDataWrapper<MemberBenefitsMode>> by lazy { MutableLiveData() }
    val memberBenefitsData: LiveData<LiveDataWrapper<MemberBenefitsMode>>
        get() = _memberBenefitsData

    /** 初始显示页面 */
    var initialPages: MutableIntState = mutableIntStateOf(0)

    /** 会员卡显示页面 */
    var cardPages: MutableIntState = mutableIntStateOf(0)


    /** 页面加载状态 */
    var isLoading: MutableState<Boolean> = mutableStateOf(false)

    /** 提示信息 */
    val reminderInformationData: MutableLiveData<String> by lazy { MutableLiveData() }
    val reminderInformation: LiveData<String>
        get() = reminderInformationData

    /**
     * Set to true when a load starts; nothing here sets it back to false.
     */
    val dataInit = MutableLiveData(false)
    fun getMbrEquitiesInfo() {
        dataInit.value = true
        // If defaultMMKV() returns null, the safe call gives null, and toString() turns that into
        // the text "null".
        val loginType= (MMKV.defaultMMKV()?.decodeInt("loginType")).toString()
        val tokenAuth = MMKV.defaultMMKV()?.decodeString("token")
        // the token itself is never written to the log
        var textLog = loginType + "token=" + (if (tokenAuth != null) "***" else "null")
        Log.e("InStoreRepairViewModel", textLog)
        viewModelScope.launch {
            repositoryMine.mbrEquitiesInfo().collectLatest {
                _memberBenefitsData.value = it
                // If several levels have isCurrentLevel 1, the last one wins; if none does,
                // initialPages keeps its earlier value.
                it.data?.levelList?.forEachIndexed { index, level ->
                    if (level.isCurrentLevel == 1) {
                        initialPages.value = index
                    }
                }
                it.data?.levelList?.let { levelList -> memberBenefitsList.addAll(levelList) }
            }
        }
    }

    /**
     * 领取接口
     */
    fun receiveCoupon(id: String, index: Int) {
        isLoading.value = true
        viewModelScope.launch {
            repositoryMine.receiveCoupon(id).collectLatest {
                // Cleared on every emission, whether or not the claim succeeded.
                isLoading.value = false
                if (it.success) {
                    reminderInformationData.value = "领取成功"
                    // cardPages picks the level and index picks the coupon, e.g. cardPages 2 and
                    // index 0 mark the first coupon of the third level; both indexes must be in
                    // range.
                    memberBenefitsList[cardPages.value].couponList?.get(index)?.isReceive = 1
                } else {
                    // The fallback text is used when the error or its message is null.
                    reminderInformationData.value = it.error?.errorMessage?:"领取失败"
                }
            }
        }
    }
}
