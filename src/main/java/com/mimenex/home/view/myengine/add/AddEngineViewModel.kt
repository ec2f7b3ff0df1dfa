/*
 * Drives an add-engine form: it loads the industry dictionary on creation, fills the form from a
 * scanned engine code or from an OCR read of a vehicle license, and then fetches the sales file
 * for that engine code. Edits replace the immutable uiState through copy and emitState, while
 * rawData keeps the record from the last successful lookup. On submit, the form is validated and
 * an industry check is run; that either opens the coupon dialog or adds the engine directly.
 * Adding the engine first uploads the license image, then sends the request using the flag stored
 * by the earlier check. All progress and errors go through messageState.
 */
package com.mimenex.home.view.myengine.add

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
import com.mimenex.base.ex.ifNullOrMessageEmpty
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.manager.RxObjectStorage
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.home.model.param.IndustryValidateParam
import com.mimenex.home.model.response.EngineInfo
import com.mimenex.home.model.response.ExecuteIndustryValidate
import com.mimenex.home.model.response.SaleFileInfo
import com.mimenex.home.repository.RepositoryHome
import com.mimenex.home.view.scanner.HudMessageState
import com.mimenex.home.view.scanner.ScannerFormsPrepareParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 *
 * 添加发动机viewModel
 */
class AddEngineViewModel @Inject constructor(
    internal val repositoryHome: RepositoryHome,
    private val repositoryDataDict: RepositoryDataDict,
) : BaseViewModel() {
    /**
     * Holds the Rx subscriptions created by the license upload, so that onCleared can dispose of
     * any that are still running.
     */
    internal val disposables = CompositeDisposable()

    /**
     * Runs in step with industryNameList: the index the user picks in the name list is used to
     * read the code from this list, so both must keep the same order.
     */
    private val industryList = mutableListOf<IndustryDataDict>()
    val industryNameList = mutableStateListOf<String>()
    /**
     * -1 means nothing is selected.
     */
    var industrySelectedIndex = mutableIntStateOf(-1)

    /**
     * Runs in step with vehiclePurposeNameList in the same way as the industry lists; it is
     * reloaded whenever a new industry code is set.
     */
    private val vehiclePurposeList = mutableListOf<VehiclePurposeDataDict>()
    val vehiclePurposeNameList = mutableStateListOf<String>()
    /**
     * Reset to -1 whenever the industry changes, because the purpose list is replaced at that
     * point.
     */
    var vehiclePurposeSelectedIndex = mutableIntStateOf(-1)

    var messageState by mutableStateOf<HudMessageState>(HudMessageState.Free)

    /**
     * Set to true when the industry check reports eligibility for a maintenance coupon;
     * onSubmitClicked does not send the add request in that branch.
     */
    var showReceiveMaintenanceCouponDialog by mutableStateOf(false)

    var navigateToMyEnginePage by mutableStateOf(false)

    /**
     * Snapshot of the last looked-up sales record. validateParams compares its engineCode with the
     * form's, so the user cannot submit a code that was not searched.
     */
    var rawData by mutableStateOf(AddEngineRawData())

    var uiState by mutableStateOf(AddEngineUiState())

    /**
     * Read by putVehicleLicense at submit time; a null or empty path skips the upload.
     */
    var licenseImagePath by mutableStateOf<String?>(null)

    /**
     * Result of the last successful industry check. submitParamsToAddEngine reads its
     * industryTypeCheckFlag, so the field holds its default value until onSubmitClicked has
     * succeeded once.
     */
    private var executeIndustryData = ExecuteIndustryValidate()


    init {
        initIndustry()
    }


    /**
     * Clears both lists at once but refills them only when the coroutine finishes, so
     * industryNameList stays empty until the dictionary query returns.
     */
    private fun initIndustry() {
        industryList.clear()
        industryNameList.clear()
        viewModelScope.launch {
            val list = repositoryDataDict.getAllIndustryList()
            industryList.addAll(list)
            industryNameList.addAll(list.map { it.name })
        }
    }

    /**
     * 扫描引擎提交参数
     */
    fun setScanAnalysisData(coreData: ScannerFormsPrepareParams) {
        // A null scanned code becomes an empty string, and the sales-file search is still run with
        // it.
        emitState(uiState.copy(engineCode = coreData.engineCode ?: ""))
        onEngineInfoSearch(coreData.engineCode ?: "")
    }

    fun setVehicleLicenseImagePath(imagePath: String) {
        licenseImagePath = imagePath
        viewModelScope.launch {
            repositoryHome.ocrVehicleLicense(imagePath).collectLatest { liveData ->
                liveData.data?.run {
                    if (liveData.success) {
                        wordsResult?.run {
                            // A field the OCR did not return becomes an empty string, and every
                            // occurrence of the character 无 is removed from each field.
                            val plateNumber = (plateNo?.words ?: "").replace("无", "")
                            val vinNo = (vinNo?.words ?: "").replace("无", "")
                            val engineCode = (engineCode?.words ?: "").replace("无", "")
                            // Overwrites the engine code, VIN and plate in one copy, then looks up
                            // the sales file for the recognised engine code.
                            emitState(uiState.copy(engineCode = engineCode, vinNo = vinNo, plateNumber = plateNumber))
                            onEngineInfoSearch(engineCode)
                        }
                    }
                }
            }
        }

    }

    /**
     * Every edit method builds its argument with uiState.copy, so fields that are not named keep
     * their current values; the assignment itself runs inside viewModelScope.
     */
    internal fun emitState(newUiState: AddEngineUiState) {
        viewModelScope.launch {
            uiState = newUiState
        }
    }

    /**
     * An empty code leaves both purpose lists as they are. A non-empty code clears them at once
     * and refills them asynchronously, in dictionary order.
     */
    private fun getVehiclePurposeListByIndustryCode(industryCode: String) {
        if (industryCode.isNotEmpty()) {
            vehiclePurposeList.clear()
            vehiclePurposeNameList.clear()
            viewModelScope.launch {
                val list = repositoryDataDict.getVehiclePurposeListByIndustryCode(industryCode)
                vehiclePurposeList.addAll(list)
                vehiclePurposeNameList.addAll(list.map { it.name })
            }
        }
    }

    /**
     * rawData takes its engineCode from the form rather than from the record, which is what lets
     * validateParams pass for the code just searched. The industry code is resolved from the
     * industry name through the dictionary, while the purpose and brand codes come straight from
     * the record.
     */
    internal suspend fun handleRawRecordData(rawRecord: SaleFileInfo) {
        rawData = AddEngineRawData(
            engineCode = uiState.engineCode,
            industry = rawRecord.industry,
            vehiclePurpose = rawRecord.purpose,
            vehicleBrandName = rawRecord.factory,
            buyDate = rawRecord.buyDate
        )

        uiState.copy(
            industry = rawRecord.industry,
            industryCode = repositoryDataDict.getIndustryCodeByName(rawRecord.industry),
            vehiclePurpose = rawRecord.purpose,
            vehiclePurposeCode = rawRecord.purposeCode,
            vehicleBrandName = rawRecord.factory,
            vehicleBrandCode = rawRecord.factoryCode,
            buyDate = rawRecord.buyDate
        ).let {
            emitState(it)
            // A null industry code becomes an empty string, which leaves the purpose list
            // unchanged.
            getVehiclePurposeListByIndustryCode(it.industryCode ?: "")
        }
    }

    /**
     * run only executes the block on the scope object, so both resets happen synchronously.
     * Selected indices, dictionary lists and licenseImagePath are not touched.
     */
    fun onResetClick() = viewModelScope.run {
        rawData = AddEngineRawData()
        uiState = AddEngineUiState()
    }

    /**
     * Shows Loading first. A successful response with data clears the HUD and fills the form.
     * Anything else shows the error message, or the fallback text if that message is null or
     * empty.
     */
    fun onEngineInfoSearch(engineCode: String) {
        viewModelScope.launch {
            messageState = HudMessageState.Loading
            repositoryHome.getSalesFileByEngineNo(engineCode).collectLatest { liveData ->
                val data = liveData.data
                if (liveData.success && data != null) {
                    messageState = HudMessageState.Free
                    handleRawRecordData(data)
                } else {
                    messageState = HudMessageState.Error(liveData.error.ifNullOrMessageEmpty { "获取销售档案" })
                }
            }
        }
    }

    /**
     * Copies the form into scanner parameters; buyDate is passed as carTime.
     */
    fun generateScannerFormsData(): ScannerFormsPrepareParams = ScannerFormsPrepareParams(
        engineCode = uiState.engineCode,
        industry = uiState.industry,
        industryCode = uiState.industryCode,
        vehiclePurpose = uiState.vehiclePurpose,
        vehiclePurposeCode = uiState.vehiclePurposeCode,
        vehicleBrand = uiState.vehicleBrandName,
        vehicleBrandCode = uiState.vehicleBrandCode,
        carTime = uiState.buyDate
    )

    /**
     * Turns the repository flow into a single suspend result by resuming the continuation with the
     * wrapper the flow emits.
     */
    private suspend fun executeIndustryValidate(params: IndustryValidateParam): LiveDataWrapper<ExecuteIndustryValidate> = suspendCoroutine { rtn ->
        viewModelScope.launch {
            repositoryHome.executeIndustryValidate(params).collectLatest { liveData ->
                rtn.resume(liveData)
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing its warning. For example, after a
     * search for code A, editing the field to B leaves rawData at A, so the first check fails
     * before any field is examined.
     */
    private fun validateParams(): Boolean {
        if (uiState.engineCode != rawData.engineCode) {
            messageState = HudMessageState.Warning("请扫码查询或者点击查询按钮，根据发动机编码查询！")
            return false
        }

        if (uiState.engineCode.isNullOrEmpty()) {
            messageState = HudMessageState.Warning("请输入发动机编码！")
            return false
        }

        if (uiState.industryCode.isNullOrEmpty()) {
            messageState = HudMessageState.Warning("请选择所属行业！")
            return false
        }

        if (uiState.vehiclePurposeCode.isNullOrEmpty()) {
            messageState = HudMessageState.Warning("请选择车用途！")
            return false
        }

        if (uiState.vehicleBrandCode.isNullOrEmpty()) {
            messageState = HudMessageState.Warning("请选择整车品牌！")
            return false
        }

        if (uiState.buyDate.isNullOrEmpty()) {
            messageState = HudMessageState.Warning("请选择购车日期！")
            return false
        }

        return true
    }

    suspend fun onSubmitClicked() {
        if (validateParams()) {
            // do submit
            messageState = HudMessageState.Loading
            val params = IndustryValidateParam(
                engineNo = uiState.engineCode,
                industryType = uiState.industryCode,
                purposeCode = uiState.vehiclePurposeCode,
                buyDate = uiState.buyDate + " 00:00:00"
            )
            val liveData = executeIndustryValidate(params)
            val data = liveData.data
            if (liveData.success && data != null) {
                messageState = HudMessageState.Free
                executeIndustryData = data
                // If the user is eligible, the dialog is shown and nothing is submitted here;
                // otherwise the engine is added straight away.
                if (data.checkEligibilityForMaintenanceCoupon()) {
                    // 符合条件
                    showReceiveMaintenanceCouponDialog = true
                } else {
                    submitParamsToAddEngine()
                }
            } else {
                messageState = HudMessageState.Error(liveData.error.ifNullOrMessageEmpty { "发动机保养券校验异常" })
            }
        }
    }

    /**
     * Suspends until the license upload settles, then launches the add request. buyTime and
     * carTime are both built from buyDate, and isFirst is always 0.
     */
    suspend fun submitParamsToAddEngine() {
        val engine = EngineInfo(
            userCode = AccountKeeper.getCurrentUserCode(),
            engineCode = uiState.engineCode,
            industryType = uiState.industryCode,
            industryName = uiState.industry,
            carPurpose = uiState.vehiclePurposeCode,
            carPurposeName = uiState.vehiclePurpose,
            brandCode = uiState.vehicleBrandCode,
            brandName = uiState.vehicleBrandName,
            isFirst = 0,
            buyTime = uiState.buyDate + " 00:00:00",
            carTime = uiState.buyDate + " 00:00:00",
            plateNumber = uiState.plateNumber,
            carNum = uiState.vinNo
        ).also {
            // Null when no image was chosen or the upload failed; otherwise it is the storage URL
            // returned for the object.
            it.licensePath = putVehicleLicense()
        }
        // Read before launching, so the request uses the result of the most recent successful
        // check.
        val industryTypeCheckFlag = executeIndustryData.industryTypeCheckFlag
        viewModelScope.launch {
            messageState = HudMessageState.Loading
            repositoryHome.addEngine(engine, industryTypeCheckFlag).collectLatest { liveData ->
                if (liveData.success) {
                    messageState = HudMessageState.Success("添加发动机成功")
                    // Keeps the success message visible for one second before navigation is
                    // triggered.
                    delay(1000)
                    navigateToMyEnginePage = true
                } else {
                    messageState = HudMessageState.Error(liveData.error.ifNullOrMessageEmpty { "服务器错误" })
                }
            }
        }
    }

    /**
     * Requests a storage URL for a newly generated object key, uploads the image file to that URL
     * and resumes with the URL. A failed URL request, an empty URL or a failed upload resumes with
     * null.
     */
    private suspend fun putVehicleLicense(): String? = suspendCoroutine { rtn ->
        val imagePath = licenseImagePath
        if (imagePath.isNullOrEmpty()) {
            rtn.resume(null)
        } else {
            viewModelScope.launch {
                val tempId = generatePutTempId()
                repositoryHome.getSingleObjectStorageUrl(tempId).collectLatest { liveData ->
                    if (!liveData.success || liveData.data.isNullOrEmpty()) {
                        rtn.resume(null)
                        return@collectLatest
                    }
                    liveData.data?.run {
                        if (liveData.success) {
                            if (this.isNotEmpty()) {
                                // Upload callbacks are delivered on the main thread, and the
                                // subscription is kept in disposables.
                                val disposable = RxObjectStorage.put(imagePath, this)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        rtn.resume(this)
                                    }, {
                                        rtn.resume(null)
                                    })
                                disposables.add(disposable)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The key is "wiwc/vehicleLicense/" followed by the current date as an eight-digit yyyyMMdd
     * string, with a random 36-character UUID appended directly after the date.
     */
    private fun generatePutTempId(): String {
        val dirName = StringBuilder("wiwc/").apply {
            append("vehicleLicense").append("/")
            append(TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd"))
        }
        val fileName = UUID.randomUUID().toString()
        return dirName.toString() + fileName
    }

    /**
     * Changing the code does not clear the looked-up fields, so validateParams will block submit
     * until a new search is done.
     */
    fun onEngineCodeChange(engineCode: String) {
        viewModelScope.launch {
            emitState(uiState.copy(engineCode = engineCode))
        }
    }

    fun onVinChanged(vin: String) {
        viewModelScope.launch {
            emitState(uiState.copy(vinNo = vin))
        }
    }

    /**
     * index must be valid in industryList. The purpose, its code and its selection are cleared,
     * and purposes are reloaded for the new industry code.
     */
    fun onIndustryChanged(index: Int, industry: String) {
        industrySelectedIndex.intValue = index
        vehiclePurposeSelectedIndex.intValue = -1
        uiState.copy(
            industry = industry,
            industryCode = industryList[index].code,
            vehiclePurpose = null,
            vehiclePurposeCode = null
        ).let {
            emitState(it)
            getVehiclePurposeListByIndustryCode(it.industryCode ?: "")
        }
    }

    /**
     * index must be valid in vehiclePurposeList, which holds the purposes of the current industry.
     */
    fun onVehiclePurposeChange(index: Int, item: String) {
        vehiclePurposeSelectedIndex.intValue = index
        emitState(
            uiState.copy(
                vehiclePurpose = item, vehiclePurposeCode = vehiclePurposeList[index].code
            )
        )
    }

    /**
     * Code and name are set together, so both always come from the same brand choice.
     */
    fun onVehicleBrandChange(brandCode: String, brandName: String) {
        emitState(
            uiState.copy(
                vehicleBrandCode = brandCode, vehicleBrandName = brandName
            )
        )
    }

    /**
     * Stores the date string as given; the submit paths append the time part.
     */
    fun onCarTimeChanged(formatData: String) {
        emitState(uiState.copy(buyDate = formatData))
    }

    fun onPlateNumberChanged(plateNumber: String) {
        emitState(uiState.copy(plateNumber = plateNumber))
    }

    /**
     * Disposes of any pending upload subscriptions before the base class cleans up.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
