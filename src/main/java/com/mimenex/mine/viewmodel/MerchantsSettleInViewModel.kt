/*
 * Holds the state of a shop onboarding form as Compose state, and moves it between the screen,
 * RepositoryMine and LiveData observers. getShopInfo loads a saved application into every field.
 * getuploadphoto stores an uploaded image URL in the field chosen by photoType. submit checks the
 * fields in a fixed order before postShop sends them. Each image has a private URL field, which
 * uploads write and submit sends and checks, and a public field ending in 1, which only
 * getShopInfo fills. isLoading and titleLoading drive one shared loading overlay, and each
 * repository callback here clears it.
 */
package com.mimenex.mine.viewmodel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.model.ShopBrandDetailList
import com.mimenex.mine.model.ShopInfoMode
import com.mimenex.mine.model.ShopJoinInMode
import com.mimenex.mine.repository.RepositoryMine
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MerchantsSettleInViewModel @Inject constructor(
    private val repositoryMine: RepositoryMine,
) : BaseViewModel() {

    val dataInit: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Set to true by getShopInfo when the loaded application has a non-null, nonzero shopId;
     * nothing in this class sets it back to false.
     */
    var isDoYouAgree:MutableState<Boolean> = mutableStateOf(false)


    /**
     * Only postShop writes this, once for each emission of the submit flow; observers read it
     * through merchantsSettleInLiveData.
     */
    private val _merchantsSettleInLiveData by lazy {
        MutableLiveData<LiveDataWrapper<ShopJoinInMode>>()
    }

    val merchantsSettleInLiveData: LiveData<LiveDataWrapper<ShopJoinInMode>>
        get() = _merchantsSettleInLiveData

    /**
     * 区分当前上传图片类型
     * 0-身份证正面，1-身份证反面，2-营业执照，3-店铺LOGO，4-保证金凭证，5-seatsUrl
     */
    var photoType: MutableIntState = mutableIntStateOf(0)

    /**
     * Holds the message of the first check that fails in submit. A passing submit does not clear
     * it, so the last failure message stays.
     */
    var submitMsg by mutableStateOf("")

    /**
     * Brands sent with the application. getShopInfo replaces its contents, and submit refuses an
     * empty list.
     */
    var shopBrandDetailList = mutableStateListOf<ShopBrandDetailList>()

    // 加载loading
    var isLoading:MutableState<Boolean> = mutableStateOf(false)
    /**
     * Text shown with the overlay; getShopInfo and submit overwrite it when they raise isLoading.
     */
    var titleLoading: MutableState<String> = mutableStateOf("上传中")
    //身份证正面照
    private var chargeFrontUrl by mutableStateOf<String?>(null)
    /**
     * The public fields ending in 1 are written only by getShopInfo; uploads and submit use the
     * private fields.
     */
    var chargeFrontUrl1 by mutableStateOf<String?>(null)

    //身份证反面照
    private var chargeBackUrl by mutableStateOf<String?>(null)
    var chargeBackUrl1 by mutableStateOf<String?>(null)

    //负责人
    var personInCharge by mutableStateOf<String?>(null)

    //联系电话
    var chargePhone by mutableStateOf<String?>(null)

    //营业执照彩照
    private var licenseUrl by mutableStateOf<String?>(null)
    var licenseUrl1 by mutableStateOf<String?>(null)

    //企业名称
    var companyName by mutableStateOf<String?>(null)

    //支付账号
    var paymentAccount by mutableStateOf<String?>(null)

    //企业地址
    var companyAddress by mutableStateOf<String?>(null)

    //地址省/市/区
    var cityName by mutableStateOf<String?>(null)

    //授权品牌
    var brandName by mutableStateOf<String?>("")

    //省/市/区ID
    var provinceId by mutableStateOf<String?>(null)
    var cityId by mutableStateOf<String?>(null)
    var districtId by mutableStateOf<String?>(null)

    //店铺名称
    var shopName by mutableStateOf<String?>(null)

    //店铺logo
    private var shopUrl by mutableStateOf<String?>(null)
    var shopUrl1 by mutableStateOf<String?>(null)

    //店铺简介
    var richText by mutableStateOf<String?>(null)

    //其他品牌
    var otherBrand by mutableStateOf<String?>(null)

    //保证金
    var depositUrl1 by mutableStateOf<String?>(null)

    //保证金转转截图
    private var depositUrl by mutableStateOf<String?>(null)
    var seatsUrl1 by mutableStateOf<String?>(null)
    private var seatsUrl by mutableStateOf<String?>(null)

    /**
     * Starts at 0. getShopInfo sets it to null when the response has no data, and submit sends
     * whatever value it holds.
     */
    var  shopId by mutableStateOf<Int?>(0)
    var  shopStatus by mutableStateOf<Int?>(0)
    //入驻商提交
    private fun postShop(mode: ShopJoinInMode) {
        // The request runs asynchronously, so submit has already returned true by the time this
        // stores the result and clears isLoading.
        viewModelScope.launch {
            repositoryMine.postShop(mode).collectLatest {
                _merchantsSettleInLiveData.value = it
                isLoading.value = false
            }
        }

    }
    //获取申请信息
     fun getShopInfo(){
         isLoading.value = true
         titleLoading.value="查询中..."
         viewModelScope.launch {
             repositoryMine.getShopInfo().collectLatest {
                 isLoading.value = false
                 // Every field is copied even when data is null, so a response without data sets
                 // these fields to null.
                 shopStatus=it.data?.shopStatus
                 chargeFrontUrl1=it.data?.chargeFrontUrl1
                 chargeFrontUrl = it.data?.chargeFrontUrl
                 chargeBackUrl1 = it.data?.chargeBackUrl1
                 chargeBackUrl = it.data?.chargeBackUrl
                 personInCharge = it.data?.personInCharge
                 chargePhone = it.data?.chargePhone
                 licenseUrl = it.data?.licenseUrl
                 licenseUrl1 = it.data?.licenseUrl1
                 companyName = it.data?.companyName
                 paymentAccount = it.data?.paymentAccount
                 companyAddress = it.data?.companyAddress
                 // The IDs are stored as strings, which submit tests with isNullOrEmpty; a missing
                 // ID stays null and fails that check.
                 provinceId = it.data?.provinceId?.toString()
                 cityId = it.data?.cityId?.toString()
                 districtId = it.data?.districtId?.toString()
                 shopName = it.data?.shopName
                 shopUrl = it.data?.shopUrl
                 shopUrl1 = it.data?.shopUrl1
                 richText = it.data?.richText
                 otherBrand = it.data?.otherBrand
                 depositUrl1 = it.data?.depositUrl1
                 depositUrl = it.data?.depositUrl
                 seatsUrl1 = it.data?.seatsUrl1
                 seatsUrl = it.data?.seatsUrl
                 shopId = it.data?.shopId
                 // A missing name part is replaced by a placeholder, so cityName is never null
                 // after a load. For example, province A, no city and district C give "A/市、/C".
                 var province=it.data?.provinceName?:"省、"
                 var city=it.data?.cityName?:"市、"
                 var district=it.data?.districtName?:"区"
                 cityName = province+"/"+city+"/"+district
                 // Cleared before refilling, so loading twice does not repeat brands.
                 shopBrandDetailList.clear()
                 it.data?.ecShopBrandDetailList?.let { list ->
                     shopBrandDetailList.addAll(list)
                 }
                 // Builds brandName as a comma-joined list, so brands A, B and C give "A,B,C". An
                 // empty list leaves the previous brandName unchanged.
                 shopBrandDetailList.forEachIndexed { index, shopBrandDetailList ->
                     if (index == 0) {
                         brandName = shopBrandDetailList.brandName
                     } else {
                         //em1,em2,em3(以逗号做分割)
                         brandName = brandName + "," + shopBrandDetailList.brandName
                     }
                 }
                // A non-null, nonzero shopId marks an application that was already saved, and the
                // agreement box is then shown as accepted.
                if (shopId != null && shopId != 0 ){
                    isDoYouAgree.value=true
                }


             }

         }

    }
    /**
     * Checks the required fields in the order below and stops at the first gap, putting its
     * message in submitMsg and returning false. Image checks read the private URL fields, which
     * only getShopInfo and getuploadphoto fill. seatsUrl, brandName and cityName are not checked.
     * When every check passes, it sends the form through postShop and returns true at once,
     * without suspending or waiting for the server.
     */
    suspend fun submit() :Boolean{
        //身份证正面
        if (chargeFrontUrl.isNullOrEmpty()) {
            submitMsg = "请上传身份证人像图片！"
            return false
        }
        //身份证反面
        if (chargeBackUrl.isNullOrEmpty()) {
            submitMsg = "请上传身份证国徽图片！"
            return false
        }
        //法定代言人
        if (personInCharge.isNullOrEmpty()) {
            submitMsg = "请输入姓名！"
            return false
        }
        //联系方式
        if (chargePhone.isNullOrEmpty()) {
            submitMsg = "请输入联系方式！"
            return false
        }
        //营业执照
        if (licenseUrl.isNullOrEmpty()) {
            submitMsg = "请上传营业执照！"
            return false
        }
        //企业名称
        if (companyName.isNullOrEmpty()) {
            submitMsg = "请输入企业名称！"
            return false
        }
        //支付宝账号，个人信息审核通过后用于提现
        if (paymentAccount.isNullOrEmpty()) {
            submitMsg = "请输入支付宝账号！"
            return false
        }
        //企业地址省
        if (provinceId.isNullOrEmpty() || cityId.isNullOrEmpty() || districtId.isNullOrEmpty()) {
            submitMsg = "请选择企业地址！"
            return false
        }
        //详细地址
        if (companyAddress.isNullOrEmpty()) {
            submitMsg = "请输入详细地址！"
            return false
        }
        //店铺名称
        if (shopName.isNullOrEmpty()) {
            submitMsg = "请输入店铺名称！"
            return false
        }
        //店铺logo
        if (shopUrl.isNullOrEmpty()) {
            submitMsg = "请上传店铺logo图片！"
            return false
        }
        //店里简介
        if (richText.isNullOrEmpty()) {
            submitMsg = "请输入店铺介绍！"
            return false
        }
        if (shopBrandDetailList.isEmpty()){
            submitMsg = "请选择授权品牌！"
            return false
        }
        // The deposit check reads depositUrl, not depositUrl1.
        if (depositUrl.isNullOrEmpty()){
            submitMsg = "请上传保证金转转凭证！"
            return false
        }
        // raised once the checks pass, so a failed check leaves no overlay up
       isLoading.value=true
       titleLoading.value="申请中"
        // The public fields ending in 1, brandName and cityName are left out of the payload;
        // brands travel separately as the list.
        val shopInfo = ShopInfoMode(
            shopId = shopId,
            chargeBackUrl = chargeBackUrl,
            chargeFrontUrl = chargeFrontUrl,
            personInCharge = personInCharge,
            chargePhone = chargePhone,
            depositUrl = depositUrl,
            seatsUrl = seatsUrl,
            licenseUrl = licenseUrl,
            companyName = companyName,
            companyAddress = companyAddress,
            shopUrl = shopUrl,
            paymentAccount = paymentAccount,
            provinceId = provinceId,
            cityId = cityId,
            districtId = districtId,
            shopName = shopName,
            richText = richText

        )

        postShop(ShopJoinInMode(shopInfo, ecShopBrandDetailList = shopBrandDetailList))
        // 提交结果通过 merchantsSettleInLiveData 下发
        return true
    }

    /**
     * 上传图片
     */
    fun getuploadphoto(file: File){
        // Each emission clears isLoading; this method never raises isLoading itself.
        viewModelScope.launch {
            repositoryMine.getuploadphoto(file)
                .collectLatest {
                    isLoading.value = false
                    // A response without a URL stores an empty string, which the isNullOrEmpty
                    // checks in submit still treat as missing.
                    val url=it.data?.url?:""
                    // photoType must be set before the upload, because the field is chosen when
                    // the result arrives. For example, 3 writes shopUrl. A value outside 0 to 5
                    // drops the URL.
                    when(photoType.intValue){
                        0 ->{
                            chargeFrontUrl = url
                        }
                        1 ->{
                            chargeBackUrl = url
                        }
                        2 ->{
                            licenseUrl = url
                        }
                        3 ->{
                            shopUrl = url
                        }
                        4 ->{
                            depositUrl = url
                        }
                        5 ->{
                            seatsUrl = url
                        }
                    }
                }
        }
    }
}
