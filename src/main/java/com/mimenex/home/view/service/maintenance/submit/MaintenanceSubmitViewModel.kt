/*
 * Manages the state and actions of a maintenance request form for one engine code.
 * setPrepareParams starts the flow. It loads the sales record to decide whether the vehicle field
 * asks for mileage or time, then checks the coupon and first-maintenance status to build the list
 * of modes. A location fix from the map SDK triggers a nearby service station query. Form
 * callbacks copy user input into the immutable uiState through emitState, and messageState carries
 * loading, warning, error and success feedback. On submit the form is validated, any picked images
 * are uploaded to object storage through signed URLs, and only then is the request sent.
 */
package com.mimenex.home.view.service.maintenance.submit

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.mimenex.base.arch.repository.db.bean.FaultCauseDataDict
import com.mimenex.base.ex.ifNullOrMessageEmpty
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.manager.RxObjectStorage
import com.mimenex.base.utils.map.BaiduMapUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.base.widget.compose.GridImageItem
import com.mimenex.home.model.param.SubmitMaintenanceParam
import com.mimenex.home.model.response.EngineCouponInfo
import com.mimenex.home.model.response.ServiceStationInfo
import com.mimenex.home.repository.RepositoryHome
import com.mimenex.home.view.scanner.HudMessageState
import com.mimenex.home.view.service.station.ServiceStationModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Every remote call goes through RepositoryHome, and each returns a flow whose items carry
 * success, data and error.
 */
class MaintenanceSubmitViewModel @Inject constructor(private val homeService: RepositoryHome) :
    BaseViewModel() {
    /**
     * Holds the Rx subscriptions of image uploads so onCleared can drop any that are still
     * running.
     */
    private val disposables = CompositeDisposable()

    /**
     * A single feedback slot: each new message replaces the previous one, and Free means nothing
     * is shown.
     */
    var messageState by mutableStateOf<HudMessageState>(HudMessageState.Free)

    /**
     * Starts with the signed-in account's mobile number prefilled as the contact phone; later
     * changes always come in as copies through emitState.
     */
    var uiState by mutableStateOf(MaintenanceSubmitUiState(tel = AccountKeeper.getCurrentMobile()))

    var dataInit by mutableStateOf(false)

    /**
     * Created on the first onStartLocation call and released in onCleared.
     */
    private var locationClient: LocationClient? = null

    /**
     * Copied from the prepare params and used as the key for the sales record, coupon and
     * first-maintenance queries.
     */
    var engineCode: String = ""

    /**
     * Set only when the coupon lookup returns data; it supplies the first-maintenance text, fault
     * id and mileage range.
     */
    private var couponInfo: EngineCouponInfo? = null

    /**
     * Local paths of the picked images in display order; read at submit to decide whether an
     * upload is needed first.
     */
    val selectedImages = mutableStateListOf<GridImageItem>()

    /**
     * 临时对象 key 与本地图片路径的对应关系
     */
    private val tempIdToImagePathMap = mutableMapOf<String, String>()

    /**
     * 选中的故障原因字典
     */
    private var chooseFaultCause: FaultCauseDataDict? = null

    /**
     * Only the first good fix is stored and used for the station query; later callbacks while a
     * location is already set do nothing, so a restart does not move the form. A fix whose type
     * maps to an error message shows that message instead.
     */
    private val mLocationListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            if (location != null) {
                val errorMessage = BaiduMapUtils.locationErrorMessage(location.locType)
                if (errorMessage == null) {
                    if (uiState.location == null) {
                        emitState(uiState.copy(location = location))
                        queryStationBySite()
                    }
                } else {
                    messageState = HudMessageState.Error("定位出错了: $errorMessage")
                }
            }
        }
    }

    /**
     * Entry point for the screen. The two loads run in one coroutine, and each collects its flow
     * to the end, so the coupon check starts only after the sales record flow has finished.
     */
    fun setPrepareParams(params: MaintenancePrepareParams) {
        engineCode = params.engineCode
        emitState(
            uiState.copy(
                inStationMode = params.inStationMode,
                engineCode = params.engineCode,
                station = params.mapPickedStation
            )
        )
        viewModelScope.launch {
            getRawRecord()
            getEngineCoupon()
        }
    }

    /**
     * Set from the checkIfForce answer; it is true when the server returns false.
     */
    private var isFirstMaintenanceUncompleted = false

    /**
     * FirstMaintenance leads the list only when a coupon exists and first maintenance is not yet
     * done; Fault and Regular always follow. The first entry is then selected, so with a coupon
     * the form opens in FirstMaintenance mode, and otherwise in FaultMaintenance.
     */
    private fun changeMaintenanceModes() {
        val list = mutableListOf<MaintenanceMode>()
        if (couponInfo != null && isFirstMaintenanceUncompleted) {
            list.add(MaintenanceMode.FirstMaintenance)
        }
        list.add(MaintenanceMode.FaultMaintenance)
        list.add(MaintenanceMode.RegularMaintenance)
        emitState(uiState.copy(modeItems = list))
        onModeChanged(list.first())
    }

    /**
     *  查询发动机是否首保
     */
    private suspend fun getEngineCoupon() {
        // Loading stays until a later branch replaces it: Free when there is no coupon data, or
        // the outcome of checkFirstMaintenanceStatus.
        messageState = HudMessageState.Loading
        homeService.getDescByHx(engineCode).collectLatest {
            val info = it.data
            if (it.success && info != null) {
                if (info.hasData()) {
                    couponInfo = info
                    // The coupon's descId is passed as the trouble ids, and a null value becomes
                    // an empty string.
                    checkFirstMaintenanceStatus(info.descId ?: "")
                } else {
                    messageState = HudMessageState.Free
                }
            } else {
                messageState = HudMessageState.Error(it.error?.message ?: "")
            }
        }
    }

    /**
     *  查询首保券是否可以使用
     */
    private suspend fun checkFirstMaintenanceStatus(troubleIds: String) {
        homeService.checkIfForce(engineCode, troubleIds).collectLatest {
            if (it.success && it.data != null) {
                // A false answer means first maintenance is still open. Only then is the mode list
                // rebuilt; otherwise a warning is shown and modeItems stays as it was.
                isFirstMaintenanceUncompleted = it.data == false
                if (isFirstMaintenanceUncompleted) {
                    messageState = HudMessageState.Free
                    changeMaintenanceModes()
                } else {
                    messageState = HudMessageState.Warning("首保已出")
                }
            } else {
                messageState = HudMessageState.Error(it.error?.message ?: "")
            }
        }
    }

    private suspend fun getRawRecord() {
        homeService.getSalesFileByEngineNo(engineCode).collectLatest {
            val rawRecord = it.data
            if (it.success && rawRecord != null) {
                if (rawRecord.hasData()) {
                    // The warranty warning does not stop the hint mode update below it.
                    if (rawRecord.threeEnd != null && System.currentTimeMillis() >= rawRecord.threeEndTimestamp()) {
                        messageState = HudMessageState.Warning("该产品已出三包期")
                    }
                    emitState(
                        uiState.copy(
                            vehicleHintMode = rawRecord.industryCode?.let {
                                when (it) {
                                    "20211001", "20211002", "20211007" -> MaintenanceVehicleHint.TotalMileage
                                    else -> MaintenanceVehicleHint.VehicleTime
                                }
                            } ?: MaintenanceVehicleHint.VehicleTime
                        )
                    )
                }
            }
        }
    }

    /**
     * First maintenance uses the coupon desc and falls back to the mode default when that desc is
     * null or empty. Fault mode reuses the name of the last picked dictionary item, or an empty
     * string, so switching back keeps the earlier choice.
     */
    fun onModeChanged(item: MaintenanceMode) {
        val troubleName = when (item) {
            MaintenanceMode.FirstMaintenance -> {
                couponInfo?.desc?.ifEmpty {
                    item.defaultFaultCause
                } ?: item.defaultFaultCause
            }

            MaintenanceMode.FaultMaintenance -> {
                chooseFaultCause?.name ?: ""
            }

            MaintenanceMode.RegularMaintenance -> item.defaultFaultCause
        }
        emitState(uiState.copy(mode = item, faultCause = troubleName))
    }

    /**
     * Every state change goes through here. The assignment runs inside a launched coroutine, while
     * callers build their copy from uiState as it reads at call time.
     */
    private fun emitState(newUiState: MaintenanceSubmitUiState) {
        viewModelScope.launch {
            uiState = newUiState
        }
    }

    /**
     * A station already chosen, for example from the map picker, wins over the first nearby
     * result, and the item list is always replaced. An empty result leaves the station as it was
     * and shows an error.
     */
    private fun queryStationBySite() {
        val targetLocation = uiState.location
        if (targetLocation != null) {
            viewModelScope.launch {
                homeService.queryBySite(targetLocation.longitude, targetLocation.latitude)
                    .collectLatest {
                        if (it.success && it.data != null) {
                            val data = it.data ?: emptyList()
                            emitState(
                                uiState.copy(station = uiState.station ?: data.firstOrNull(), stationItems = data)
                            )
                            if (data.isEmpty()) {
                                messageState = HudMessageState.Error("未查询到匹配的服务站信息")
                            }
                        } else {
                            messageState = HudMessageState.Error(it.error.ifNullOrMessageEmpty {
                                "服务站接口请求异常"
                            })
                        }
                    }
            }
        }
    }

    /**
     * The first call builds the client, registers the listener and starts it; later calls restart
     * the same client, so the listener is registered only once.
     */
    fun onStartLocation() {
        if (locationClient == null) {
            locationClient = ServiceStationModule.initLocationClient()
            locationClient?.registerLocationListener(mLocationListener)
            locationClient?.start()
        } else {
            locationClient?.restart()
        }
    }

    /**
     * One text field feeds either mileage or vehicle time, depending on the hint mode, and the
     * other is cleared, so submit sends only one of them.
     */
    fun onTotalMileageOrVehicleTimeChanged(mileage: String) {
        if (uiState.vehicleHintMode == MaintenanceVehicleHint.TotalMileage) {
            emitState(uiState.copy(totalMileage = mileage, vehicleTime = null))
        } else {
            emitState(uiState.copy(totalMileage = null, vehicleTime = mileage))
        }
    }

    /**
     * Works on a copy and rewrites the observable list only when an equal item was removed, so a
     * miss leaves the list untouched.
     */
    fun onImageClicked(imageItem: GridImageItem) {
        val mutableList = selectedImages.toMutableList()
        val success = mutableList.remove(imageItem)
        if (success) {
            selectedImages.clear()
            selectedImages.addAll(mutableList)
        }
    }

    fun onImageSelected(imagePath: String) {
        // Every item gets id 1; only the path matters to the later upload.
        selectedImages.add(GridImageItem(id = 1, imageUrl = imagePath))
    }

    /**
     * The dictionary item is kept outside uiState so onModeChanged and submit can get its name and
     * code back after mode switches.
     */
    fun onFaultCauseChanged(item: FaultCauseDataDict) {
        chooseFaultCause = item
        emitState(uiState.copy(faultCause = item.name))
    }

    fun onContactNameChanged(contactName: String) {
        emitState(uiState.copy(contacts = contactName))
    }

    fun onContactTelChanged(tel: String) {
        emitState(uiState.copy(tel = tel))
    }

    fun onDateTimeChanged(dateTime: LocalDateTime?) {
        if (dateTime != null) {
            // Stored as text in this pattern and sent unchanged as reserveStart.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            emitState(uiState.copy(reserveStart = dateTime.format(formatter)))
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own warning: name,
     * phone, location, station, fault cause, vehicle field, and then the arrival time, but only
     * outside station mode.
     */
    private fun verifySubmitParams(): Boolean {
        return if (!uiState.contacts.isNullOrEmpty()) {
            // The name must be at least two CJK characters, with an optional single middle dot
            // between them, so a one-character name fails.
            if (!RegexUtils.isMatch("^[\\u4e00-\\u9fa5]+·?[\\u4e00-\\u9fa5]+$", uiState.contacts)) {
                messageState = HudMessageState.Warning("请输入正确的姓名")
                return false
            }
            if (!uiState.tel.isNullOrEmpty()) {
                if (!RegexUtils.isMobileSimple(uiState.tel)) {
                    messageState = HudMessageState.Warning("请输入正确的手机号")
                    return false
                }
                if (uiState.location == null) {
                    messageState = HudMessageState.Warning("未获取到定位信息")
                    return false
                }
                if (uiState.station == null) {
                    messageState = HudMessageState.Warning("请选择服务站")
                    return false
                }
                if (!uiState.faultCause.isNullOrEmpty()) {
                    if (uiState.vehicleTime.isNullOrEmpty() && uiState.totalMileage.isNullOrEmpty()) {
                        messageState = HudMessageState.Warning(uiState.vehicleHintMode.hint)
                        return false
                    }
                    if (!uiState.inStationMode && uiState.reserveStart.isNullOrEmpty()) {
                        messageState = HudMessageState.Warning("请选择到店时间")
                        return false
                    }
                    // 首保时校验保养里程，仅提示不拦截
                    if (uiState.mode == MaintenanceMode.FirstMaintenance) {
                        // A missing or non-numeric value becomes 0, and only the first enum code
                        // counts. For example, with min 1 and max 2 the range is 10000 to 20000:
                        // 25000 warns that the range is exceeded, 15000 gives no message, and 0
                        // warns that the range is not reached yet.
                        val mileage = uiState.mileageOrVehicleTime?.toIntOrNull() ?: 0
                        couponInfo?.enumCodes?.takeIf { it.isNotEmpty() }?.get(0)?.run {
                            val couponEnum = CouponEnum.getCouponEnum(this)
                            if (couponEnum != null) {
                                val minMileage = couponEnum.min * 10000
                                val maxMileage = couponEnum.max * 10000
                                if (mileage < minMileage) {
                                    messageState = HudMessageState.Warning("尚未到保养里程，建议到里程数再保养！")
                                } else if (mileage > maxMileage) {
                                    messageState = HudMessageState.Warning("已超保养里程，已对发动机造成了伤害，请定期保养！")
                                }
                            }
                        }
                    }
                    // Returns true even after a mileage warning, so submit goes ahead and Loading
                    // then replaces that warning.
                    true
                } else {
                    messageState = HudMessageState.Warning("请选择故障原因")
                    false
                }
            } else {
                messageState = HudMessageState.Warning("请输入手机号")
                false
            }
        } else {
            messageState = HudMessageState.Warning("请输入姓名")
            false
        }
    }

    /**
     * 选择服务站回调
     */
    fun onStationChooseResult(station: ServiceStationInfo?) {
        if (station != null) {
            emitState(uiState.copy(station = station))
        }
    }

    fun onSubmitMaintenanceClicked() {
        if (verifySubmitParams()) {
            // Validation has passed, so location and station are non-null here. faultImg starts
            // empty and is filled only after an upload.
            val maintenanceParam = SubmitMaintenanceParam(
                userCode = AccountKeeper.getCurrentUserCode(),
                engineCode = uiState.engineCode,
                maintenanceType = uiState.mode.code,
                faultImg = mutableListOf(),
                vehicleTime = uiState.vehicleTime,
                totalMileage = uiState.totalMileage,
                contacts = uiState.contacts,
                tel = uiState.tel,
                reserveStart = uiState.reserveStart,
                serviceCode = uiState.station?.stationCode,
                serviceStation = uiState.station?.station,
                latitude = uiState.location?.latitude.toString(),
                longitude = uiState.location?.longitude.toString()
            )
            // The fault id list depends on the mode. First maintenance uses the coupon descId with
            // the default as fallback, fault mode uses the picked code or an empty string, and
            // regular mode uses its default id.
            when (uiState.mode) {
                MaintenanceMode.FirstMaintenance -> {
                    maintenanceParam.faultDesc = mutableListOf(
                        couponInfo?.descId?.ifEmpty {
                            MaintenanceMode.FirstMaintenance.defaultFaultId
                        } ?: MaintenanceMode.FirstMaintenance.defaultFaultId
                    )
                }

                MaintenanceMode.FaultMaintenance -> {
                    maintenanceParam.faultDesc = mutableListOf(chooseFaultCause?.code ?: "")
                }

                MaintenanceMode.RegularMaintenance -> {
                    maintenanceParam.faultDesc =
                        mutableListOf(MaintenanceMode.RegularMaintenance.defaultFaultId)
                }

                else -> {}
            }
            // The address text of the location fix is sent as faultAddress.
            uiState.location?.apply {
                maintenanceParam.faultAddress = addrStr
            }
            //如果存在图片，首先上传图片
            val notNullImages = mutableListOf<String>()
            // Items with a null path are skipped.
            selectedImages.forEach {
                val imageUrl = it.imageUrl
                if (imageUrl != null) {
                    notNullImages.add(imageUrl)
                }
            }
            if (notNullImages.isNotEmpty()) {
                Log.e("ScannerFormsViewModel", "onImagesParams: ${notNullImages}")
                uploadImages(maintenanceParam, notNullImages)
            } else {
                submitMaintenance(maintenanceParam)
            }
        }
    }

    /**
     * Each path gets a fresh key, recorded in the map, so the items the server returns can be
     * matched back to their local files by key. If the URL request fails or returns an empty list,
     * nothing is sent and messageState is left unchanged.
     */
    private fun uploadImages(maintenanceParam: SubmitMaintenanceParam, notNullImages: List<String>) {
        viewModelScope.launch {
            val keys = notNullImages.map {
                val key = MaintenanceSubmitModule.generateObjectKey()
                tempIdToImagePathMap[key] = it
                key
            }
            homeService.getObjectStorageUrl(keys).collectLatest {
                val urlList = it.data
                if (it.success && urlList != null && urlList.isNotEmpty()) {
                    // A null URL becomes an empty string, and the local path is looked up by the
                    // key the server returned.
                    val urlPathPairs = urlList.map { item ->
                        Pair(item.url ?: "", FileUtils.getFileByPath(tempIdToImagePathMap[item.key]))
                    }
                    RxObjectStorage.put(urlPathPairs)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            // The subscription is registered for onCleared, and Loading is shown
                            // as the puts begin.
                            disposables.add(it)
                            messageState = HudMessageState.Loading
                        }
                        .doOnComplete {
                            messageState = HudMessageState.Free
                            // The form is sent only after every put has completed, with the signed
                            // URLs in server order as faultImg. An error shows a message and sends
                            // nothing.
                            val successKeys = urlList.map { item -> item.url ?: "" }
                            submitMaintenance(maintenanceParam.copy(faultImg = successKeys.toMutableList()))
                        }
                        .toList()
                        .subscribe({
                            // toList gathers the put results only for this log line; the form
                            // itself was already sent from doOnComplete upstream.
                            LogUtils.e("TAG", "RxObjectStorage body: $it")
                        }, {
                            messageState = HudMessageState.Error(it.message ?: "")
                        })
                }
            }
        }
    }


    /**
     * Shows Loading. On success it stores the returned work number in the state and shows a
     * success message; on failure it shows the error message, or empty text when there is none.
     */
    private fun submitMaintenance(submitParams: SubmitMaintenanceParam) {
        viewModelScope.launch {
            messageState = HudMessageState.Loading
            homeService.submitMaintenance(submitParams).collectLatest {
                if (it.success) {
                    emitState(uiState.copy(workNumber = it.data))
                    messageState = HudMessageState.Success("提交成功")
                } else {
                    messageState = HudMessageState.Error(it.error?.errorMessage ?: "")
                }
            }
        }
    }

    /**
     * Stops location updates and drops any running uploads before the base class cleanup.
     */
    override fun onCleared() {
        Log.e("SubmitViewModel", "onCleared")
        locationClient?.unRegisterLocationListener(mLocationListener)
        locationClient?.stop()
        locationClient = null
        disposables.clear()
        super.onCleared()
    }
}
