/*
 * Drives the service station map screen: it requests the device location, publishes each fix into
 * a Compose-observed UI state, and queries nearby stations from the repository. startMapLocation
 * creates or restarts the location client and marks a request in progress until
 * onStartLocationCompleted clears it. The first successful fix stores the marker data and runs the
 * station search automatically; later searches come from onStationSearch with the latest
 * coordinates. Results go to stations, and the client is released in onCleared.
 */
package com.mimenex.home.view.service.station

import androidx.compose.runtime.MutableState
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
import com.mimenex.base.utils.map.BaiduMapUtils
import com.mimenex.base.utils.map.MapNavigationUtils
import com.mimenex.base.viewmodel.BaseMapViewModel
import com.mimenex.home.model.response.ServiceStationInfo
import com.mimenex.home.repository.RepositoryHome
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * 服务站地图viewModel
 */
@HiltViewModel
class ServiceStationViewModel @Inject constructor(private val homeService: RepositoryHome) :
    BaseMapViewModel() {
    /**
     * 定位客户端
     */
    private var locationClient: LocationClient? = null

    /**
     * 当前定位点的定位信息
     */
    private var locationSource: MyLocationData? = null

    /**
     * 站点查询关键字
     */
    private var keyword = ""

    /**
     * 当前站点查询任务
     */
    private var searchJob: Job? = null

    /**
     * 站点查询结果
     */
    val stations = MutableLiveData<List<ServiceStationInfo>>()

    /**
     * 手机已安装的地图app
     */
    val installedMapList: MutableList<NavigationMapOption> = mutableListOf()

    /**
     * 选择的站点信息
     */
    var selectedStation: ServiceStationInfo? by mutableStateOf(null)

    /**
     * Held in Compose state so readers of uiState recompose; every change replaces the whole
     * snapshot with a copy.
     */
    private val uiStateDelegate: MutableState<ServiceStationMapUiState> = mutableStateOf(
        ServiceStationMapUiState(
            properties = ServiceStationModule.initMapProperties(),
            uiSettings = ServiceStationModule.initMapUiSettings(),
            locationSource = locationSource,
            isOpenGnss = null,
            locationLatLng = null,
            locationData = null,
            isForceLocation = false
        )
    )

    val uiState: ServiceStationMapUiState get() = uiStateDelegate.value

    private fun setUiState(state: ServiceStationMapUiState) {
        uiStateDelegate.value = state
    }

    init {
        checkInstalledMaps()
    }

    fun onStationSearch(keyword: String) {
        // The keyword is kept even without a location, so the automatic search on the first fix
        // uses it.
        this.keyword = keyword
        val deviceLocation = uiState.locationLatLng
        if (deviceLocation != null) {
            doSearchQueryStation(deviceLocation, keyword)
        }
    }

    fun doSearchQueryStation(latLng: LatLng, keyword: String = this.keyword) {
        // Cancelling the previous job keeps an older, slower query from overwriting the results of
        // a newer one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Longitude is passed before latitude. A failed result clears the list instead of
            // keeping stale stations.
            homeService.queryStationBySite(latLng.longitude, latLng.latitude, keyword)
                .collectLatest { result ->
                    if (result.success) {
                        stations.value = result.data
                    } else {
                        stations.value = emptyList()
                    }
                }
        }
    }

    /**
     * 检查已安装地图
     */
    private fun checkInstalledMaps() {
        // Filled once at construction in the order AMap, Baidu, Tencent; apps installed later are
        // not picked up.
        if (MapNavigationUtils.isAMapInstalled()) {
            installedMapList.add(NavigationMapOption.AMap)
        }
        if (MapNavigationUtils.isBaiduMapInstalled()) {
            installedMapList.add(NavigationMapOption.BaiduMap)
        }
        if (MapNavigationUtils.isTencentMapInstalled()) {
            installedMapList.add(NavigationMapOption.TencentMap)
        }
    }

    /**
     * 校验gnss是否开启
     */
    fun checkGnssStatus() = launchMapJob(Dispatchers.IO) {
        // Runs on the IO dispatcher through launchMapJob, then stores the result as isOpenGnss.
        val checkStatus = ServiceStationModule.checkGnssStatus()
        emitState(uiState.copy(isOpenGnss = checkStatus))
    }

    private fun emitState(newUiState: ServiceStationMapUiState) {
        setUiState(newUiState)
    }

    /**
     * 开始定位
     */
    fun startMapLocation() {
        // Ignores calls while a request is still marked in progress; onStartLocationCompleted must
        // clear the flag before another request can start.
        if (uiState.isForceLocation) {
            return
        }
        emitState(uiState.copy(isForceLocation = true))
        // The client is built and its listener registered only once; later requests just restart
        // it.
        if (locationClient == null) {
            locationClient = ServiceStationModule.initLocationClient().apply {
                registerLocationListener(mLocationListener)
                start()
            }
        } else {
            locationClient?.restart()
        }
    }

    private val mLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            if (location != null) {
                val errorCode = location.locType
                val message = BaiduMapUtils.locationErrorMessage(errorCode)
                // A null message from locationErrorMessage is treated as a valid fix; any other
                // location type is ignored.
                if (message == null) {
                    emitState(
                        uiState.copy(
                            locationLatLng = LatLng(location.latitude, location.longitude),
                            locationData = location
                        )
                    )
                    // Reads the state just emitted, so the second copy keeps the new coordinates.
                    // locationSource is never reset, so the automatic search runs only on the
                    // first good fix.
                    if (uiState.locationSource == null) {
                        emitState(uiState.copy(locationSource = ServiceStationModule.mapLocation2MyLocation(location)))
                        //执行站点查询
                        doSearchQueryStation(LatLng(location.latitude, location.longitude))
                    }
                }
            }
        }
    }


    override fun onCleared() {
        // Unregistering and stopping the client ends the one-second updates so the listener no
        // longer writes to a cleared view model.
        locationClient?.unRegisterLocationListener(mLocationListener)
        locationClient?.stop()
        locationClient = null
        super.onCleared()
    }

    fun onStartLocationCompleted() {
        emitState(uiState.copy(isForceLocation = false))
    }


}
