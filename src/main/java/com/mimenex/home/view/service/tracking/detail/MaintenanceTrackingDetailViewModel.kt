/*
 * Backs a maintenance order detail screen. It loads the order for a work number into LiveData and
 * loads the order's recorded track into Compose state for a map. When the track is empty or fails
 * to load, it shows the device's Baidu location instead. setPrepareParams must run first, because
 * the track load and the confirm action both return early while workNumber is null. uiState is
 * replaced only through emitState, and location updates reach it only after the track load sets
 * updateMyLocation.
 */
package com.mimenex.home.view.service.tracking.detail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.LogUtils
import com.mimenex.base.utils.map.BaiduMapUtils
import com.mimenex.base.utils.map.MapNavigationUtils
import com.mimenex.base.viewmodel.BaseMapViewModel
import com.mimenex.home.model.response.MaintenanceOrderInfo
import com.mimenex.home.repository.RepositoryHome
import com.mimenex.home.view.scanner.HudMessageState
import com.mimenex.home.view.service.station.ServiceStationModule
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MaintenanceTrackingDetailViewModel @Inject constructor(
    private val homeService: RepositoryHome,
) : BaseMapViewModel() {

    var workNumber: String? = null

    // 轨迹地图临时数据
    var uiState by mutableStateOf(
        MaintenanceDetailUiState(
            isLoading = false,
            uiSettings = MaintenanceDetailModule.initMapUiSettings(),
            latLngList = emptyList(),
            trackLatLng = null,
            locationSource = null,
            carOverlayMarker = null
        )
    )
        private set

    var messageState by mutableStateOf<HudMessageState>(HudMessageState.Free)

    var maintenanceOrder = MutableLiveData<MaintenanceOrderInfo?>(null)
    // 是否需要有百度定位
    private var updateMyLocation = false
    private var locationClient: LocationClient? = null

    fun setPrepareParams(params: String) {
        workNumber = params
        if (params != null) {
            viewModelScope.launch {
                getMaintenanceDetail(params)
            }
        }
    }

    /**
     * collectLatest handles each emitted result, and only successful ones overwrite
     * maintenanceOrder, so a failed call leaves the previous order in place.
     */
    private suspend fun getMaintenanceDetail(workNumber: String) {
        homeService.maintenanceOrderDetail(workNumber)
            .collectLatest { result ->
                if (result.success) {
                    maintenanceOrder.value = result.data
                }
            }
    }

    // 轨迹加载
    fun loadMovementTrackData(): Job =
        launchMapJob(dispatcher = Dispatchers.IO) {
            // With no work number, nothing is emitted and isLoading is left unchanged.
            val workNumber = workNumber ?: return@launchMapJob
            emitState(state = uiState.copy(isLoading = true))
            homeService.maintenanceOriginalSearch(workNumber)
                .collectLatest { result ->
                    if (!result.success) {
                        // On a failed search the track is cleared, bounds are computed from an
                        // empty list, and the location callback is allowed to draw the user's
                        // position.
                        val trackLatLngBounds =
                            MaintenanceDetailModule.getTrackLatLngBounds(emptyList())
                        emitState(
                            state = uiState.copy(
                                latLngList = emptyList(),
                                isLoading = false,
                                trackLatLng = trackLatLngBounds,
                            )
                        )
                        updateMyLocation = true
                        return@collectLatest
                    }
                    val listData = result.data ?: emptyList()
                    // Records missing either coordinate are dropped; for example, five records
                    // with one null longitude give four points.
                    val baiduPoints =
                        listData.mapNotNull {
                            if (it.latitude != null && it.longitude != null) {
                                LatLng(it.latitude.toDouble(), it.longitude.toDouble())
                            } else {
                                null
                            }
                        }
                    // 计算轨迹经纬度范围
                    val trackLatLngBounds =
                        MaintenanceDetailModule.getTrackLatLngBounds(baiduPoints)
                    // latLngList holds the points after baiduToAMap conversion, while trackLatLng
                    // bounds come from the unconverted Baidu points.
                    emitState(
                        state = uiState.copy(
                            latLngList = MapNavigationUtils.baiduToAMap(baiduPoints),
                            trackLatLng = trackLatLngBounds,
                            trackingTexture = MaintenanceDetailModule.getPolylineTexture(),
                            carOverlayMarker = MaintenanceDetailModule.getCarOverLayMarker(),
                            startOverlayMarker = MaintenanceDetailModule.getStartOverLayMarker(),
                        )
                    )
                    // The loading flag stays on for 300 ms after the track state is emitted and is
                    // cleared only afterwards.
                    delay(300)
                    emitState(state = uiState.copy(isLoading = false))
                    // A successful but empty track, such as one where every record lacked
                    // coordinates, falls back to showing the current location.
                    if (baiduPoints.isEmpty()) {
                        updateMyLocation = true
                    }
                }
        }


    // 开启地图定位
    fun startMapLocation() {
        // The first call creates the client, registers the listener once and starts it. Later
        // calls restart the existing client, so no second listener is attached.
        if (locationClient == null) {
            locationClient = ServiceStationModule.initLocationClient()
            locationClient?.registerLocationListener(mLocationListener)
            locationClient?.start()
        } else {
            locationClient?.restart()
        }
    }

    // 定位监听
    private val mLocationListener = object : BDAbstractLocationListener() {
        // 位置定位回调
        override fun onReceiveLocation(location: BDLocation?) {
            // A known location error is shown on the HUD and the position is not applied to the
            // map.
            location ?: return
            val currentErrorMessage = BaiduMapUtils.locationErrorMessage(location.locType)
            if (currentErrorMessage != null) {
                messageState = HudMessageState.Error(currentErrorMessage)
                return
            }
            LogUtils.e(location)
            // Until the track load enables this flag, fixes are only logged. Nothing here sets it
            // back to false.
            if (updateMyLocation) {
                emitState(
                    state = uiState.copy(
                        locationSource = MyLocationData.Builder().accuracy(location.radius)
                            .direction(location.direction).latitude(location.latitude)
                            .longitude(location.longitude).build()
                    )
                )
            }
        }
    }

    // 修改UI内容
    private fun emitState(state: MaintenanceDetailUiState) {
        // Each state write is launched on viewModelScope, so calls from the IO track job and from
        // the location callback all assign uiState from that scope.
        viewModelScope.launch {
            uiState = state
        }
    }

    fun onChangedPartConfirmClicked() {
        // The local order is marked as confirmed before the request is sent; a failed request does
        // not undo this here.
        maintenanceOrder.value?.copy(changeConfirm = true)?.let {
            maintenanceOrder.value = it
        }
        viewModelScope.launch {
            messageState = HudMessageState.Loading
            val workNumber = workNumber ?: return@launch
            homeService.maintenanceOrderConfirm(workNumber)
                .collectLatest { result ->
                    if (!result.success || result.data != true) {
                        messageState = HudMessageState.Error(
                            result.error?.errorMessage ?: ""
                        )
                    } else {
                        // The detail reload suspends until its flow finishes, so the success
                        // message appears only after the refreshed order has been collected.
                        getMaintenanceDetail(workNumber)
                        messageState = HudMessageState.Success(
                            "提交成功"
                        )
                    }
                }
        }
    }

    override fun onCleared() {
        // The listener is removed and the client stopped, so no location callbacks are delivered
        // after the ViewModel is cleared.
        locationClient?.unRegisterLocationListener(mLocationListener)
        locationClient?.stop()
        locationClient = null
        super.onCleared()
    }

}
