/*
 * Backs the member profile and account screens. Compose snapshot state and lists feed the UI
 * directly, while paired LiveData fields expose request results. Every request method launches a
 * coroutine in viewModelScope and collects a repository flow with a collector that is given this
 * view model instance, so no result is returned to the caller. onResume re-reads the stored login
 * type and starts the five home-page fetches only when it is above zero. Profile editing goes
 * through submit, which checks the edited fields in a fixed order and then starts saveMbrInfo; the
 * save result is observed through saveMbrInfData.
 */
package com.mimenex.mine.viewmodel

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.ex.xfdp
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.base.widget.cascade.AreaMode
import com.mimenex.base.widget.cascade.CascadeModel
import com.mimenex.mine.R
import com.mimenex.mine.model.AboutUsItemMode
import com.mimenex.mine.model.CodeDetaiMode
import com.mimenex.mine.model.EmpowerBrandItemMode
import com.mimenex.mine.model.MbrHomeMode
import com.mimenex.mine.model.MbrInfoMode
import com.mimenex.mine.model.MineMbrMode
import com.mimenex.mine.model.MineOrderMode
import com.mimenex.mine.model.MineTabEnum
import com.mimenex.mine.model.MineTabMode
import com.mimenex.mine.repository.RepositoryUserInfo
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * RepositoryUserInfo is injected through the constructor, and every request in this class goes
 * through it.
 */
class UserInfoViewModel @Inject constructor(private val repositoryUserInfo: RepositoryUserInfo) :
    BaseViewModel() {
    //登录类型：大于0表示已登录
    private var islogin = MutableLiveData(MMKVUtils.getInt("loginType") ?: 0)
    /**
     * Filled in init with "女" at index 0 and "男" at index 1, and never changed elsewhere in this
     * class.
     */
    val sexList = mutableStateListOf<String>()
    val identityList = mutableStateListOf<CodeDetaiMode>()
    val empowerBrandList = mutableStateListOf<EmpowerBrandItemMode>()
    val identityNameList = mutableStateListOf<String>()
    /**
     * Filled once in init with six entries, in display order.
     */
    val topTabItemList = mutableStateListOf<MineTabMode>()
    var isBrandLoading = mutableStateOf(false)

    /**
     * Seeded by spreading the array from MineTabEnum.homeTabs() into the state list.
     */
    val bottomTabItemList = mutableStateListOf(*MineTabEnum.homeTabs())
    /**
     * Starts with four entries whose first field is "0".
     */
    val mbritemList = mutableStateListOf<MineMbrMode>()
    val orderitemList = mutableStateListOf<MineOrderMode>()
    val cascadeModels = mutableStateListOf<CascadeModel>()
    internal var areaModelist = mutableStateListOf<AreaMode>()
    /**
     * Starts as "修改中..", and saveMbrInfo sets it to "修改中..." before each save.
     */
    var titleLoading = mutableStateOf("修改中..")

    var usersex by mutableStateOf<String?>(null)
    var useridentity by mutableStateOf<String?>(null)
    var userArea by mutableStateOf<String?>(null)
    var sbirthday by mutableStateOf<String?>(null)
    var mbrPhoto by mutableStateOf<String?>(null)
    /**
     * Both indexes start at -1, which is outside any list index.
     */
    var sexIndex = mutableIntStateOf(-1)
    var identityIndex = mutableIntStateOf(-1)
    /**
     * Both counters start at 0.
     */
    var messagenum = mutableIntStateOf(0)
    var signinNum = mutableIntStateOf(0)
    var mbrMobile by mutableStateOf<String?>(null)

    /**
     * saveMbrInfo sets this to true before its request starts, and nothing in this class sets it
     * back to false.
     */
    var isCustomLoading = mutableStateOf(false)
    /**
     * This is the object that submit checks and that saveMbrInfo edits in place and sends.
     */
    var mbrinfomode by mutableStateOf<MbrInfoMode?>(null)
    var aboutUsMode by mutableStateOf<AboutUsItemMode?>(null)
    var nickName by mutableStateOf<String?>(null)
    var email by mutableStateOf<String?>(null)
    var userinformationData by mutableStateOf<MbrHomeMode?>(null)

    /**
     * The mutable holders are created lazily on first access. They are internal so code elsewhere
     * in the module can post to them, while screens observe the read-only LiveData getters below.
     */
    internal val _userinfoData: MutableLiveData<LiveDataWrapper<MbrHomeMode>> by lazy { MutableLiveData<LiveDataWrapper<MbrHomeMode>>() }
    internal val _identityData: MutableLiveData<LiveDataWrapper<List<CodeDetaiMode>>> by lazy { MutableLiveData<LiveDataWrapper<List<CodeDetaiMode>>>() }
    internal val _changepasswordData: MutableLiveData<LiveDataWrapper<String>> by lazy { MutableLiveData<LiveDataWrapper<String>>() }
    internal val _validationphoneData: MutableLiveData<LiveDataWrapper<String>> by lazy { MutableLiveData<LiveDataWrapper<String>>() }
    internal val _updatePhoneData: MutableLiveData<LiveDataWrapper<String>> by lazy { MutableLiveData<LiveDataWrapper<String>>() }
    val userinfoData: LiveData<LiveDataWrapper<MbrHomeMode>>
        get() = _userinfoData

    val identityData: LiveData<LiveDataWrapper<List<CodeDetaiMode>>>
        get() = _identityData
    val changepasswordData: LiveData<LiveDataWrapper<String>>
        get() = _changepasswordData
    val validationphoneData: LiveData<LiveDataWrapper<String>>
        get() = _validationphoneData
    val updatePhoneData: LiveData<LiveDataWrapper<String>>
        get() = _updatePhoneData

    /**
     * Private and called only from onResume, like getContSignPointInfo, getqueryCount and
     * getIsBindWechat.
     */
    private fun unreadCount() {
        viewModelScope.launch {
            repositoryUserInfo.getUnreadCount().collectLatest(unreadCountCollector(this@UserInfoViewModel))
        }
    }

    private fun getContSignPointInfo() {
        viewModelScope.launch {
            repositoryUserInfo.getContSignPointInfo().collectLatest(contSignPointInfoCollector(this@UserInfoViewModel))
        }
    }

    private fun getqueryCount() {
        viewModelScope.launch {
            repositoryUserInfo.getqueryCount().collectLatest(queryCountCollector(this@UserInfoViewModel))
        }
    }


    /**
     * Public, so screens can refresh the home data directly. onResume also calls it when the user
     * is logged in.
     */
    fun getMbrHomePage() {
        viewModelScope.launch {
            repositoryUserInfo.mbrHomePage().collectLatest(mbrHomePageCollector(this@UserInfoViewModel))
        }
    }

    /**
     * Reads loginType fresh on every call, so a login or logout made elsewhere is picked up. Each
     * call launches new collections, and this method cancels none started by earlier calls.
     */
    fun onResume() {
        islogin.value = MMKVUtils.getInt("loginType") ?: 0
        // The !! cannot throw, because the value was just set from a non-null Int on the previous
        // line.
        if (islogin.value!! > 0) {
            unreadCount()
            getContSignPointInfo()
            getMbrHomePage()
            getIsBindWechat()
            getqueryCount()
        }
    }

    fun getCodeDetailList() {
        viewModelScope.launch {
            repositoryUserInfo.codeDetailList().collectLatest(codeDetailListCollector(this@UserInfoViewModel))
        }
    }

    fun getBrand() {
        viewModelScope.launch {
            repositoryUserInfo.getBrand().collectLatest(brandCollector(this@UserInfoViewModel))
        }
    }

    /**
     * Runs after the property initializers declared above it, so these lists already exist.
     * Properties declared below init, such as submitMsg, are initialized afterwards, and init does
     * not touch them.
     */
    init {
        sexList.add("女")
        sexList.add("男")
        // Each tab pairs a mipmap icon and a label with two Modifier size chains given in xfdp
        // units.
        topTabItemList.add(MineTabMode(R.mipmap.m_bottom1, "收藏中心", Modifier.width(20.xfdp).height(19.xfdp), Modifier.height(10.xfdp)))
        topTabItemList.add(MineTabMode(R.mipmap.m_bottom2, "我的足迹", Modifier.width(20.xfdp).height(20.xfdp), Modifier.height(9.xfdp)))
        topTabItemList.add(MineTabMode(R.mipmap.m_bottom3, "我的分享", Modifier.width(17.xfdp).height(17.xfdp), Modifier.height(12.xfdp)))
        topTabItemList.add(MineTabMode(R.mipmap.m_bottom4, "推广奖励", Modifier.width(18.xfdp).height(23.xfdp), Modifier.height(6.xfdp)))
        topTabItemList.add(MineTabMode(R.mipmap.m_bottom6, "发票管理", Modifier.width(18.xfdp).height(17.xfdp), Modifier.height(12.xfdp)))
        topTabItemList.add(MineTabMode(R.mipmap.m_bottom7, "兑换码", Modifier.width(20.xfdp).height(16.xfdp), Modifier.height(13.xfdp)))

        mbritemList.add(MineMbrMode("0", "我的余额"))
        mbritemList.add(MineMbrMode("0", "收货地址"))
        mbritemList.add(MineMbrMode("0", "积分"))
        mbritemList.add(MineMbrMode("0", "优惠券"))

        // Every order entry starts with a count of 0. Note that m_order5 is paired with 已评价 and
        // m_order4 with 退款/售后.
        orderitemList.add(MineOrderMode(0, "待付款", R.mipmap.m_order1, Modifier.width(22.xfdp).height(19.xfdp)))
        orderitemList.add(MineOrderMode(0, "待发货", R.mipmap.m_order2, Modifier.width(19.xfdp).height(19.xfdp)))
        orderitemList.add(MineOrderMode(0, "待收货", R.mipmap.m_order3, Modifier.width(20.xfdp).height(19.xfdp)))
        orderitemList.add(MineOrderMode(0, "已评价", R.mipmap.m_order5, Modifier.width(22.xfdp).height(19.xfdp)))
        orderitemList.add(MineOrderMode(0, "退款/售后", R.mipmap.m_order4, Modifier.width(23.xfdp).height(21.xfdp)))

    }


    /**
     * Passes the file straight to the repository. The outcome is handled by uploadphotoCollector.
     */
    fun getuploadphoto(file: File) {
        viewModelScope.launch {
            repositoryUserInfo.getuploadphoto(file).collectLatest(uploadphotoCollector(this@UserInfoViewModel))
        }
    }

    fun getMbrInfo() {
        viewModelScope.launch {
            repositoryUserInfo.getMbrInfo().collectLatest(mbrInfoCollector(this@UserInfoViewModel))
        }
    }

    /**
     * Holds the message of the first failed check. A successful submit does not clear it.
     */
    var submitMsg by mutableStateOf("")

    /**
     * The continuation is resumed inside the block itself, so this returns without suspending. The
     * checks run in order and the first failure wins. Example: with nickName "a", a null
     * mbrinfomode and a birthday set, the sex check passes, because null == 0 is false. The
     * province check then sees "" and fails.
     */
    suspend fun submit(): Boolean = suspendCoroutine { continuation ->
        if (nickName.isNullOrEmpty()) {
            submitMsg = "请输入昵称！"
            continuation.resume(false)
        } else if (mbrinfomode?.sex == 0) {
            submitMsg = "请选择性别！"
            continuation.resume(false)
        } else if (sbirthday.isNullOrEmpty()) {
            submitMsg = "请选择生日！"
            continuation.resume(false)
        } else if ((mbrinfomode?.provinceId ?: "") == "") {
            submitMsg = "请选择所在省份！"
            continuation.resume(false)
        } else if ((mbrinfomode?.cityId ?: "") == "") {
            submitMsg = "请选择所在省份！"
            continuation.resume(false)
        } else if ((mbrinfomode?.districtId ?: "") == "") {
            submitMsg = "请选择所在省份！"
            continuation.resume(false)
        } else if (mbrinfomode?.identityId == 0) {
            submitMsg = "请选择身份！"
            continuation.resume(false)
        } else if (email.isNullOrEmpty()) {
            submitMsg = "请输入邮箱！"
            continuation.resume(false)
        } else {
            // 校验通过时发起保存，结果经 saveMbrInfData 返回
            mbrMobile?.let { saveMbrInfo(nickName ?: "", it, email ?: "") }
            continuation.resume(true)
        }
    }


    /**
     * Declared after init, so these holders exist only once construction reaches this point. The
     * lazy delegate then defers creating each MutableLiveData until first access.
     */
    internal val _mbrInfoModeData: MutableLiveData<LiveDataWrapper<MbrInfoMode>> by lazy { MutableLiveData<LiveDataWrapper<MbrInfoMode>>() }
    internal val _saveMbrInfoData: MutableLiveData<LiveDataWrapper<MbrInfoMode>> by lazy { MutableLiveData<LiveDataWrapper<MbrInfoMode>>() }
    val mbrInfoModeData: LiveData<LiveDataWrapper<MbrInfoMode>>
        get() = _mbrInfoModeData
    val saveMbrInfData: LiveData<LiveDataWrapper<MbrInfoMode>>
        get() = _saveMbrInfoData

    /**
     * Called only from submit, after validation, with nickName and email defaulted to "" when
     * null.
     */
    private fun saveMbrInfo(nickName: String, mbrMobile: String, email: String) {
        // The loading flags are set synchronously, before the coroutine launches, so the UI can
        // show loading at once.
        isCustomLoading.value = true
        titleLoading.value = "修改中..."
        viewModelScope.launch {
            // These writes change the shared mbrinfomode object itself. The edited values are
            // therefore visible through that field, as well as in the object sent to the
            // repository.
            mbrinfomode?.mbrNickName = nickName
            mbrinfomode?.mbrMobile = mbrMobile
            mbrinfomode?.mbrEmail = email
            // submit has already rejected a null or empty sbirthday, so toString() yields the
            // chosen date here.
            mbrinfomode?.birthday = sbirthday.toString()
            // The request is made only when mbrinfomode is non-null. Its result goes through
            // saveMbrInfoCollector.
            mbrinfomode?.let {
                repositoryUserInfo.saveMbrInfo(it).collectLatest(saveMbrInfoCollector(this@UserInfoViewModel))
            }
        }
    }

    val dataInit = MutableLiveData(false)

    fun getareaAll() {
        viewModelScope.launch {
            repositoryUserInfo.getareaAll().collectLatest(areaAllCollector(this@UserInfoViewModel))
        }
    }

    /**
     * Both passwords are passed through as given. This method does not compare them.
     */
    fun updateMbrPwd(newPwd: String, confirmPwd: String) {
        viewModelScope.launch {
            repositoryUserInfo.updateMbrPwd(newPwd, confirmPwd)
                .collectLatest(updateMbrPwdCollector(this@UserInfoViewModel))
        }
    }

    /**
     * Sends the mobile number and code for checking. The result is handled by
     * checkVerifyCodeCollector.
     */
    fun checkVerifyCode(mobile: String, mobileCode: String) {
        viewModelScope.launch {
            repositoryUserInfo.checkVerifyCode(mobile, mobileCode)
                .collectLatest(checkVerifyCodeCollector(this@UserInfoViewModel))
        }
    }

    /**
     * Changes the mobile number through updateMbrMobile. It has its own collector, separate from
     * the code check in checkVerifyCode.
     */
    fun updateMbrMobile(oldMobile: String, oldMobileCode: String, newMobile: String, newMobileCode: String) {
        viewModelScope.launch {
            repositoryUserInfo.updateMbrMobile(oldMobile, oldMobileCode, newMobile, newMobileCode)
                .collectLatest(updateMbrMobileCollector(this@UserInfoViewModel))
        }
    }


    /**
     * Nullable, but it starts as false.
     */
    var isbindingWX by mutableStateOf<Boolean?>(false)

    /**
     * Called only from onResume, and only when the user is logged in.
     */
    private fun getIsBindWechat() {
        viewModelScope.launch {
            repositoryUserInfo.getIsBindWechat().collectLatest(isBindWechatCollector(this@UserInfoViewModel))
        }
    }

    /**
     * Passes openid and unionid unchanged to the repository. The outcome is handled by
     * bindWechatCollector.
     */
    fun getbindWechat(openid: String, unionid: String) {
        viewModelScope.launch {
            repositoryUserInfo.getbindWechat(openid, unionid).collectLatest(bindWechatCollector(this@UserInfoViewModel))
        }
    }


    /**
     * The type string is passed as-is. The result is handled by agreementCollector.
     */
    fun agreement(type: String) {
        viewModelScope.launch {
            repositoryUserInfo.agreement(type).collectLatest(agreementCollector(this@UserInfoViewModel))
        }

    }


}
