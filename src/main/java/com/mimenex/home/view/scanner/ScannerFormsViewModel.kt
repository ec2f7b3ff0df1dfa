/*
 * Runs a Compose form that registers an engine by its number. The form is one immutable
 * ScannerFormsUiState, replaced through emitState, plus observable flags that the screen reads to
 * show dialogs or HUD messages, or to navigate. Data comes in through setPrepareParams, which may
 * be followed by a server lookup that fills the form, or through the per-field change handlers;
 * the industry and market pickers read dictionary lists from RepositoryDataDict. Submitting takes
 * two steps: submitClicked only runs verifySubmitParams, which may query the server, and then
 * opens a confirm dialog. onFinalSubmitClicked then builds the request, uploads any picked images
 * to object-storage URLs and calls realSubmit.
 */
package com.mimenex.home.view.scanner

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import com.mimenex.base.arch.repository.RepositoryDataDict
import com.mimenex.base.arch.repository.db.bean.IndustryDataDict
import com.mimenex.base.arch.repository.db.bean.VehiclePurposeDataDict
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.base.widget.compose.GridImageItem
import com.mimenex.home.model.param.CheckImage
import com.mimenex.home.model.param.ScanCouponInfoParam
import com.mimenex.home.model.response.DealerInfo
import com.mimenex.home.model.response.SaleFileInfo
import com.mimenex.home.repository.RepositoryHome
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ScannerFormsViewModel @Inject constructor(
    private val homeService: RepositoryHome,
    private val repositoryDataDict: RepositoryDataDict
): BaseViewModel() {

    /**
     * Holds the params last passed to setPrepareParams. A non-empty engineCode here locks the
     * engine code field in onEngineCodeChanged.
     */
    var rawData = ScannerFormsPrepareParams()
    /**
     * Screen HUD state: Free hides it, Loading shows progress, and Warning or Error show the given
     * text.
     */
    var messageState by mutableStateOf<HudMessageState>(HudMessageState.Free)

    var dataInit by mutableStateOf(false)

    /**
     * Set only when an engine-number lookup returns success, even when the data is null, and
     * cleared when the user edits the code. verifySubmitParams refuses to submit while this is
     * false.
     */
    internal var isEngineInfoFromEngineSearch = false
    /**
     * Written asynchronously by refreshRoadStatusByVehiclePurposeCode, so it can lag behind the
     * market selection.
     */
    var isRoadwayStatus = false

    var showEngineRegisteredDialog by mutableStateOf(false)
    var showOutVoucherScopeDialog by mutableStateOf(false)
    var navigationToSubmittedPage by mutableStateOf(false)
    var showSubmitConfirmDialog by mutableStateOf(false)

    /**
     * Images the user picked. Their imageUrl values are what onFinalSubmitClicked uploads, and
     * some industries require at least one entry.
     */
    val selectedImageItems = mutableStateListOf<GridImageItem>()

    // 行业选择
    private val industryList = arrayListOf<IndustryDataDict>()
    /**
     * Filled in the same order as industryList, so a picker position indexes both lists.
     */
    val industryNameList = mutableStateListOf<String>()
    /**
     * Index of the chosen industry; -1 means none is chosen.
     */
    var industrySelectedIndex = mutableIntStateOf(-1)


    // 市场选择
    private val vehiclePurposeList = arrayListOf<VehiclePurposeDataDict>()
    /**
     * Kept parallel to vehiclePurposeList and rebuilt each time the industry changes.
     */
    val vehiclePurposeNameList = mutableStateListOf<String>()
    /**
     * Set back to -1 whenever a new industry is picked, because the old index would point into a
     * replaced list.
     */
    var vehiclePurposeSelectedIndex = mutableIntStateOf(-1)

    // 其他数据
    internal val rawDataMap = mutableMapOf<String, ScannerFormsPrepareParams>()

    /**
     * Cleared in onCleared.
     */
    internal val disposables = CompositeDisposable()

    /**
     * The industry list starts empty and fills once this coroutine finishes, so onIndustryChanged
     * needs an index inside the list as loaded by then.
     */
    init {
        viewModelScope.launch {
            val list = repositoryDataDict.getAllIndustryListByScanner()
            Log.e("ScannerFormsViewModel", ": $list")
            industryList.addAll(list)
            industryNameList.addAll(list.map { it.name })
        }
    }

    /**
     * Only the phone number is prefilled, taken from the current account; every other field starts
     * at its default.
     */
    var uiState by mutableStateOf(
        ScannerFormsUiState(
            tel = AccountKeeper.getCurrentMobile()
        )
    )

    companion object {
        const val TAG = "ScannerFormsViewModel"
    }

    /**
     * Copies only the prefill fields into the form; industryType, the brand, purpose and
     * sales-unit codes and engineSeries keep their current values. When the data came from a scan,
     * a lookup follows and overwrites these fields with server data.
     */
    fun setPrepareParams(params: ScannerFormsPrepareParams) {
        rawData = params
        params.engineCode?.let { rawDataMap[it] = params }
        emitState(
            uiState.copy(
                engineCode = params.engineCode,
                orderNo = params.orderNo,
                engineModel = params.engineModel,
                industry = params.industry,
                brandName = params.vehicleBrand,
                vehiclePurpose = params.vehiclePurpose,
                carTime = params.carTime
            )
        )
        if (rawData.dataFromScan) {
            viewModelScope.launch {
                getEngineInfo()
            }
        }
    }

    // 获取发动机详细信息
    private suspend fun getEngineInfo() {
        // Reads the code from uiState rather than rawData, so it works for both scanned and typed
        // codes. An empty code returns without any message.
        val engineCode = uiState.engineCode
        if (engineCode.isNullOrEmpty()) return
        messageState = HudMessageState.Loading
        // Every emission first clears the loading HUD. A non-success result ends silently, and a
        // success with null data shows an error but still leaves isEngineInfoFromEngineSearch
        // true.
        homeService.getFilesInfoByEngineNo(engineCode)
            .collectLatest { result ->
                messageState = HudMessageState.Free
                if (result.success) {
                    isEngineInfoFromEngineSearch = true
                    if (result.data == null) {
                        messageState = HudMessageState.Error("根据发动机编号无法获取到发动机信息")
                        return@collectLatest
                    }

                    // Replaces the form with the server record. A null model or brand name becomes
                    // an empty string, which verifySubmitParams treats the same as missing.
                    result.data?.let { data ->
                        uiState = uiState.copy(
                            engineCode = engineCode,
                            orderNo = data.orderNo,
                            engineModel = data.engineModel ?: "",
                            industry = data.industry,
                            industryType = data.industryCode,
                            brandCode = data.brandCode,
                            brandName = data.brandName ?: "",
                            vehiclePurpose = data.purpose,
                            vehiclePurposeCode = data.purposeCode,
                            carTime = data.buyDate,
                            engineSeries = data.engineSeries
                        )
                        // A null purpose code is passed as an empty string; the road-status lookup
                        // then runs with that empty code.
                        refreshRoadStatusByVehiclePurposeCode(data.purposeCode.orEmpty())
                    }
                }
            }
    }

    // 根据市场编码判断是否为道路用途
    internal fun refreshRoadStatusByVehiclePurposeCode(vehiclePurposeCode: String) {
        // Runs on its own coroutine, so callers continue before isRoadwayStatus is updated.
        viewModelScope.launch {
            val roadOrNo = repositoryDataDict.getRoadOrNonRoadByVehicleCode(vehiclePurposeCode)
            // A null or empty dictionary answer leaves the previous status unchanged. Otherwise
            // the status is true only on an exact match with the given code.
            if (!roadOrNo.isNullOrEmpty()) {
                isRoadwayStatus = roadOrNo == "30321001"
            }
        }
    }

    // 提交前查询是否已注册发动机
    private suspend fun getSalesFileByEngineNo(engineNo: String): LiveDataWrapper<SaleFileInfo> {
        // Suspends the caller until the lookup flow emits its first result. Success carries the
        // data with no error; failure carries the server error with null data. The return
        // only leaves the handler for that one emission.
        return suspendCoroutine { continuation ->
            viewModelScope.launch {
                // Each emission resumes the suspended verifySubmitParams with a success or failure
                // wrapper.
                homeService.getSalesFileByEngineNo(engineNo)
                    .collectLatest { result ->
                        if (result.success) {
                            continuation.resume(
                                LiveDataWrapper<SaleFileInfo>(true).apply { data = result.data }
                            )
                            return@collectLatest
                        }
                        continuation.resume(
                            LiveDataWrapper<SaleFileInfo>(false).apply { error = result.error }
                        )
                    }
            }
        }
    }

    // 提交前查询是否已注册发动机
    private suspend fun getSalesFileDraftByEngineNo(engineNo: String): LiveDataWrapper<SaleFileInfo> {
        // Works like getSalesFileByEngineNo but queries the draft endpoint. verifySubmitParams
        // uses it only for heavy-truck industries.
        return suspendCoroutine { continuation ->
            viewModelScope.launch {
                homeService.getSalesFileDraftByEngineNo(engineNo)
                    .collectLatest { result ->
                        if (result.success) {
                            continuation.resume(
                                LiveDataWrapper<SaleFileInfo>(true).apply { data = result.data }
                            )
                            return@collectLatest
                        }
                        continuation.resume(
                            LiveDataWrapper<SaleFileInfo>(false).apply { error = result.error }
                        )
                    }
            }
        }
    }


    fun onImageClicked(imageItem: GridImageItem) {
        // Removes the first entry equal to the clicked item.
        selectedImageItems.remove(imageItem)
    }

    fun onImageSelected(imagePath: String) {
        // Appends with type 1. Picking the same path twice gives two entries, and each would be
        // uploaded.
        selectedImageItems.add(GridImageItem(1, imagePath))
    }

    /**
     * The single place where the form state is replaced; Compose recomposes whatever reads
     * uiState.
     */
    internal fun emitState(newUiState: ScannerFormsUiState) {
        uiState = newUiState
    }

    fun onEngineCodeSearchClicked() {
        val engineCode = uiState.engineCode
        // A null code does nothing. An empty code fails the pattern and shows a warning; for
        // example, "AB12" starts a lookup while "ab12" only warns.
        if (engineCode != null) {
            if (engineCode.matches("[A-Z0-9]+".toRegex())) {
                viewModelScope.launch {
                    getEngineInfo()
                }
            } else
                messageState = HudMessageState.Warning("发动机编号只能包含大写字母和数字")
        }
    }

    fun onEngineCodeChanged(it: String) {
        // 已有传入的发动机编号时不允许修改
        if (!rawData.engineCode.isNullOrEmpty()) return
        if (uiState.engineCode == it)
            return
        // Any real edit forces a new search before verification will pass.
        isEngineInfoFromEngineSearch = false
        emitState(uiState.copy(engineCode = it))
    }

    fun onOrderNoChanged(orderNo: String) {
        emitState(uiState.copy(orderNo = orderNo))
    }

    // 提交
    fun submitClicked() {
        // Verification can suspend on network queries, hence the coroutine. On failure, the
        // message or dialog flag set by the verifier stays as it is.
        viewModelScope.launch {
            if (verifySubmitParams()) {
                showSubmitConfirmDialog = true
            }
        }
    }

    // 再次确认
    fun onFinalSubmitClicked() {
        // Built from the state as it is at the moment of clicking. buyDate gets a midnight time
        // part appended to carTime, and brandCode and brandName fill both the factory and the
        // brand fields.
        val scanCouponInfoParam = ScanCouponInfoParam(
            orderNo = uiState.orderNo,
            userCode = AccountKeeper.getCurrentUserCode(),
            engineNo = uiState.engineCode,
            buyDate = uiState.carTime + " 00:00:00",
            engineSerier = uiState.engineSeries,
            engineModel = uiState.engineModel,
            industry = uiState.industry,
            industryCode = uiState.industryType,
            marketCode = uiState.vehiclePurposeCode,
            marketName = uiState.vehiclePurpose,
            name = uiState.name,
            phone = uiState.tel,
            checkPic = emptyList(),
            factoryCode = uiState.brandCode,
            factoryName = uiState.brandName,
            brandCode = uiState.brandCode,
            brandName = uiState.brandName,
            salesUnit = uiState.salesUnit,
            salesUnitCode = uiState.salesUnitCode
        )

        // 转换成CheckImages
        viewModelScope.launch {
            // 清洗出所有的imageUrl
            val images = selectedImageItems.mapNotNull { it.imageUrl }.takeIf { it.isNotEmpty() }
            // Items without an imageUrl are dropped. If nothing is left, the request goes straight
            // to realSubmit with no check pictures.
            if (images == null) {
                realSubmit(scanCouponInfoParam.copy(checkPic = emptyList()))
            } else {
                Log.e(TAG, "onImagesParams: $images")
                uploadImages(scanCouponInfoParam, images)
            }
        }

    }

    /**
     * Picking an industry clears the market both in the picker index and in the form, then reloads
     * the market list for the new industry code.
     */
    fun onIndustryChanged(index: Int) {
        industrySelectedIndex.intValue = index
        vehiclePurposeSelectedIndex.intValue = -1
        // Throws if index is outside the loaded industry list.
        val dict = industryList[index]
        emitState(
            uiState.copy(
                industry = dict.name,
                industryType = dict.code,
                vehiclePurpose = null,
                vehiclePurposeCode = null
            )
        )
        getVehiclePurposeListByIndustryCode(dict.code)
    }

    fun onVehiclePurposeChanged(index: Int) {
        vehiclePurposeSelectedIndex.intValue = index
        // Reads from the list rebuilt by getVehiclePurposeListByIndustryCode, which may still be
        // loading; the index must fall inside it as currently filled.
        val dict = vehiclePurposeList[index]
        refreshRoadStatusByVehiclePurposeCode(dict.code)
        emitState(
            uiState.copy(vehiclePurpose = dict.name, vehiclePurposeCode = dict.code)
        )
    }

    fun onVehicleBrandChanged(brandCode: String, brandName: String) {
        emitState(uiState.copy(brandName = brandName, brandCode = brandCode))
    }

    fun onCarTimeChanged(dateStr: String) {
        emitState(uiState.copy(carTime = dateStr))
    }

    fun onDealerChanged(dealerInfo: DealerInfo) {
        // The dealer number and name become the sales unit code and name that verification and the
        // request use.
        emitState(uiState.copy(salesUnitCode = dealerInfo.dealerNo, salesUnit = dealerInfo.dealerName))
    }

    fun onEngineModelChanged(engineModel: String) {
        emitState(uiState.copy(engineModel = engineModel))
    }

    fun onContactChanged(name: String) {
        emitState(uiState.copy(name = name))
    }

    fun onTelephoneChanged(telephone: String) {
        emitState(uiState.copy(tel = telephone))
    }

    /**
     * Maps each generated object key to its local file path so that uploadImages can match
     * returned URLs back to files. Entries are only added, so keys from earlier attempts remain.
     */
    internal val tempIdToImagePathMap = mutableMapOf<String, String>()

    private suspend fun uploadImages(
        couponInfoParam: ScanCouponInfoParam,
        notNullImages: List<String>,
    ) {
        /**
         * 上传图片
         * 1. 获取上传图片的地址
         * 2. 上传图片
         * 3. 保存图片地址
         */
        // 生成对象存储的网址
        val queries = notNullImages.map {
            // Each key is the fixed prefix, today's date as yyyyMMdd and a random UUID joined with
            // no separator, so each attempt gets fresh keys.
            val objectKey =
                "wiwc/checklist/${TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd")}${UUID.randomUUID()}"
            tempIdToImagePathMap[objectKey] = it
            objectKey
        }
        Log.e(TAG, "uploadImages objectKeys: $queries")
        // A non-success answer for the URL request is ignored: no message is shown and nothing is
        // submitted.
        homeService
            .getObjectStorageUrl(queries)
            .collectLatest { result ->
                if (result.success) {
                    messageState = HudMessageState.Loading

                    // 保存每个File是否上传成功的状态
                    val uploadStatus = mutableListOf<Boolean>()
                    // 创建新的关系，用于最后提交用
                    val finalCheckImages = mutableListOf<CheckImage>()
                    // Each returned key is looked up in tempIdToImagePathMap; a key with no local
                    // path counts as a failed upload.
                    result.data?.let { urlInfos ->
                        urlInfos.forEach { storageInfos ->
                            // 获取本地图片路径
                            val filePath = tempIdToImagePathMap[storageInfos.key]
                            if (filePath == null) {
                                uploadStatus.add(false)
                            } else {
                                val file = File(filePath)
                                // Collected inline, so each upload's result is recorded before the
                                // completion check below runs for that entry.
                                homeService.upload(storageInfos.url.orEmpty(), file)
                                    .collectLatest {
                                        if (it.success) {
                                            uploadStatus.add(true)
                                            finalCheckImages.add(
                                                CheckImage(
                                                    name = storageInfos.key,
                                                    url = storageInfos.url
                                                )
                                            )
                                        } else {
                                            uploadStatus.add(false)
                                        }
                                    }
                            }
                            // The check runs after every entry, but the count matches the URL
                            // count only once all entries have a status. For example, with 3 URLs
                            // where the third upload fails, the third pass finds 3 statuses
                            // including false and shows the upload error instead of submitting.
                            if (uploadStatus.size == urlInfos.size && !uploadStatus.contains(
                                    false
                                )
                            ) {
                                realSubmit(couponInfoParam.copy(checkPic = finalCheckImages))
                            } else if (uploadStatus.size == urlInfos.size) {
                                messageState = HudMessageState.Error("上传失败")
                            }
                        }
                    }
                }
            }
    }

    /**
     * Called either directly or after all uploads succeed. It shows loading until the server
     * answers, then sets the navigation flag or shows the server error text, or a fixed fallback
     * text if there is none.
     */
    internal suspend fun realSubmit(couponInfoParam: ScanCouponInfoParam) {
        messageState = HudMessageState.Loading
        homeService.scanCodeToAdd(couponInfoParam)
            .collectLatest { result ->
                messageState = HudMessageState.Free
                if (result.success) {
                    navigationToSubmittedPage = true
                } else {
                    messageState = HudMessageState.Error(result.error?.message ?: "请求失败")
                }
            }
    }

    /**
     * Checks run in a fixed order, and the first failure sets exactly one warning or dialog flag
     * and returns false, so the order decides which problem the user sees first.
     */
    private suspend fun verifySubmitParams(): Boolean {
        val engineCode = uiState.engineCode
        if (engineCode.isNullOrEmpty()) {
            messageState = HudMessageState.Warning("请输入发动机编号")
            return false
        }
        if (!engineCode.matches("[A-Z0-9]+".toRegex())) {
            messageState = HudMessageState.Warning("发动机编号只能包含大写字母和数字")
            return false
        }

        // Checked after the format checks, so a typed code must also have been looked up
        // successfully since its last edit.
        if (!isEngineInfoFromEngineSearch) {
            messageState = HudMessageState.Warning("请扫码查询或者点击查询按钮，根据发动机编号查询")
            return false
        }

        if (uiState.orderNo.isNullOrEmpty()) {
            messageState = HudMessageState.Warning("请输入发动机订货号")
            return false
        }
        if (uiState.engineModel.isNullOrEmpty()) {
            messageState = HudMessageState.Warning("请输入发动机型号")
            return false
        }

        if (uiState.industry.isNullOrEmpty()) {
            messageState = HudMessageState.Warning("请选择行业")
            return false
        }

        if (uiState.vehiclePurpose.isNullOrEmpty()) {
            messageState = HudMessageState.Warning("请选择市场")
            return false
        }
        if (uiState.brandName.isNullOrEmpty()) {
            messageState = HudMessageState.Warning("请选择整车品牌")
            return false
        }

        val carTime = uiState.carTime
        if (carTime.isNullOrEmpty()) {
            messageState = HudMessageState.Warning("请选择购车日期")
            return false
        }
        // A purchase date outside the allowed range opens the out-of-scope dialog rather than a
        // warning.
        if (ScannerFormsHelper.isCarTimeUnvalid(carTime)) {
            showOutVoucherScopeDialog = true
            return false
        }
        if (uiState.name.isNullOrEmpty()) {
            messageState = HudMessageState.Warning("请输入姓名")
            return false
        }
        if (uiState.tel.isNullOrEmpty()) {
            messageState = HudMessageState.Warning("请输入手机号")
            return false
        }

        // Only these industries need a dealer and at least one check-sheet image.
        if (IndustryTypeEnum.isConstructionOrAgricultural(uiState.industry)) {
            if (uiState.salesUnit.isNullOrEmpty()) {
                messageState = HudMessageState.Warning("请选择经销商")
                return false
            } else if (selectedImageItems.isEmpty()) {
                messageState = HudMessageState.Warning("请上传点检表")
                return false
            }
        }

        // Industries other than heavy trucks return here after a single registration query. A
        // failed query does not block submission; only a success whose data has content does.
        if (!IndustryTypeEnum.isHeavyTrucks(uiState.industry)) {
            // 提交前查询是否已注册发动机
            val queryRegisterState = getSalesFileByEngineNo(engineCode)
            if (queryRegisterState.success && queryRegisterState.data?.hasData() == true) {
                showEngineRegisteredDialog = true
                return false
            }
            return true
        }

        // Heavy trucks must also have an engine series and a market in scope. A null series is
        // tested as an empty string.
        if (!ScannerFormsHelper.isEngineModelInMaintenanceVoucherScope(uiState.engineSeries.orEmpty())) {
            showOutVoucherScopeDialog = true
            return false
        }
        if (!ScannerFormsHelper.isVehiclePurposeInSubmitScope(uiState.vehiclePurpose)) {
            messageState = HudMessageState.Warning("该市场不在此次领保养券范围内")
            return false
        }
        // 提交前查询是否已注册发动机
        val queryRegisterState = getSalesFileDraftByEngineNo(engineCode)
        // For heavy trucks, a draft holding any engine number counts as already registered.
        if (queryRegisterState.success && !queryRegisterState.data?.engineNo.isNullOrEmpty()) {
            showEngineRegisteredDialog = true
            return false
        }
        return true
    }

    internal fun getVehiclePurposeListByIndustryCode(industryCode: String) {
        // Cleared synchronously so the picker cannot show markets from the old industry while the
        // new list loads.
        vehiclePurposeList.clear()
        vehiclePurposeNameList.clear()
        viewModelScope.launch {
            val listByIndustryCode =
                repositoryDataDict.getVehiclePurposeListByIndustryCode(industryCode)
            // The industry is resolved by name from its code because the heavy-truck test works on
            // the name.
            val industryName = repositoryDataDict.getIndustryNameByCode(industryCode)
            // 数据字典：对重卡车进行额外处理
            val newList = listByIndustryCode.filter {
                // 重卡车行业只有两种市场类型：牵引车 和 载货车
                if (IndustryTypeEnum.isHeavyTrucks(industryName)) {
                    // Heavy-truck industries keep only the two market names shown here; every
                    // other industry keeps the full dictionary list.
                    it.name == "牵引车" || it.name == "载货车"
                } else {
                    true
                }
            }
            vehiclePurposeList.addAll(newList)
            vehiclePurposeNameList.addAll(newList.map { it.name })
        }
    }

    override fun onCleared() {
        // Releases the Rx subscriptions held in disposables before the base class cleans up.
        disposables.clear()
        super.onCleared()
    }
}
