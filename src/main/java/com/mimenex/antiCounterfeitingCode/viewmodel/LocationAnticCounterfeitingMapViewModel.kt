/*
 * Drives a map screen that combines Baidu location fixes with compass heading from
 * SensorEventHelper, exposing everything through one Compose-backed uiState. On construction it
 * registers itself for heading updates and records which navigation apps are installed.
 * startMapLocation sets isForceLocation and creates and starts the LocationClient, or restarts it.
 * Further calls are ignored until onStartLocationCompleted clears the flag. Location callbacks
 * store the latest fix, heading callbacks rebuild the location marker data from it, and onCleared
 * releases the sensor and the client.
 */
package com.mimenex.antiCounterfeitingCode.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.mimenex.antiCounterfeitingCode.basic.LocationMapModule
import com.mimenex.antiCounterfeitingCode.basic.LocationMapUiState
import com.mimenex.antiCounterfeitingCode.basic.NavigationLocationMapOption
import com.mimenex.antiCounterfeitingCode.repository.RepositoryAntiCounterfeitingCode
import com.mimenex.base.utils.map.BaiduMapUtils
import com.mimenex.base.utils.map.ISensorDegreeListener
import com.mimenex.base.utils.map.MapNavigationUtils
import com.mimenex.base.utils.map.SensorEventHelper
import com.mimenex.base.viewmodel.BaseMapViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

@HiltViewModel
class LocationAnticCounterfeitingMapViewModel @Inject constructor(
    private val repositoryAntiCounterfeitingCode: RepositoryAntiCounterfeitingCode
) : BaseMapViewModel(),
    ISensorDegreeListener {
    /**
     * Its sensorDegree is read once for the first fix. Afterwards heading reaches this class
     * through onSensorDegree.
     */
    private val sensorEventHelper = SensorEventHelper()

    // 定位信息
    private var locationClient: LocationClient? = null
    private var locationSource: MyLocationData? = null

    private var keyword = ""

    // 安装的地图列表
    private val installedMapList: MutableList<NavigationLocationMapOption> = mutableListOf()

    /**
     * locationSource is still null when this runs, so the initial state has no marker. isOpenGnss
     * is null while the GNSS status is unknown.
     */
    private val uiStateHolder: MutableState<LocationMapUiState> = mutableStateOf(
        LocationMapUiState(
            properties = LocationMapModule.initMapProperties(),
            uiSettings = LocationMapModule.initMapUiSettings(),
            locationSource = locationSource,
            isOpenGnss = null,
            isForceLocation = false,
            locationLatLng = null,
            locationData = null,
        )
    )

    init {
        // Heading events can arrive before any fix, and onSensorDegree ignores them while
        // locationData is null.
        sensorEventHelper.registerSensorListener(this)
        checkInstalledMaps()
    }


    /**
     * Reading goes through Compose MutableState, so composables that read uiState recompose on
     * every write. The setter is private, so only this class changes the state.
     */
    var uiState: LocationMapUiState
        get() = uiStateHolder.value
        private set(value) {
            uiStateHolder.value = value
        }

    /**
     * 检查安装的导航地图
     */
    private fun checkInstalledMaps() {
        if (MapNavigationUtils.isAMapInstalled()) {
            installedMapList.add(NavigationLocationMapOption.AMap)
        }
        if (MapNavigationUtils.isBaiduMapInstalled()) {
            installedMapList.add(NavigationLocationMapOption.BaiduMap)
        }
        if (MapNavigationUtils.isTencentMapInstalled()) {
            installedMapList.add(NavigationLocationMapOption.TencentMap)
        }
    }

    /**
     * Runs on the IO dispatcher. isOpenGnss stays null until this completes.
     */
    fun checkGnssStatus(): Job = launchMapJob(Dispatchers.IO) {
        val isOpen = LocationMapModule.checkGnssStatus()
        // The result is written back on Main so that this copy-and-replace runs on the same thread
        // as the other state writes.
        withContext(Dispatchers.Main) {
            uiState = uiState.copy(
                isOpenGnss = isOpen
            )
        }
    }

    /**
     * Every update is read-modify-write: callers copy the current uiState and this replaces the
     * whole state object.
     */
    private fun emitState(newUiState: LocationMapUiState) {
        this.uiState = newUiState
    }

    private val mLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdLocation: BDLocation?) {
            // A null location is ignored. A non-null error message from the location type means a
            // failed fix, and the state is left unchanged.
            if (bdLocation != null) {
                val locationErrorMessage =
                    BaiduMapUtils.locationErrorMessage(bdLocation.locType)
                if (locationErrorMessage == null) {
                    emitState(
                        uiState.copy(
                            locationLatLng = LatLng(
                                bdLocation.latitude, bdLocation.longitude
                            ),
                            locationData = bdLocation
                        )
                    )
                    // Only the first good fix sets locationSource here. Later fixes update
                    // locationLatLng and locationData, and the marker follows through
                    // onSensorDegree.
                    if (uiState.locationSource == null) {
                        emitState(
                            uiState.copy(
                                locationSource = LocationMapModule.mapLocation2MyLocation(
                                    bdLocation,
                                    sensorEventHelper.sensorDegree
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    fun startMapLocation() {
        // This guard makes calls between start and onStartLocationCompleted do nothing.
        if (uiState.isForceLocation) {
            return
        }
        emitState(
            uiState.copy(
                isForceLocation = true
            )
        )
        // The first call builds the client, attaches the listener and starts it. Later calls reuse
        // the same client with restart.
        if (locationClient == null) {
            locationClient = LocationMapModule.initLocationClient()
            locationClient?.registerLocationListener(mLocationListener)
            locationClient?.start()
        } else {
            locationClient?.restart()
        }
    }

    override fun onSensorDegree(degree: Float) {
        // Heading is converted as 360 minus degree, so 90 becomes 270. Nothing happens until a fix
        // has stored locationData.
        uiState.locationData?.let {
            emitState(
                uiState.copy(
                    locationSource = LocationMapModule.mapLocation2MyLocation(
                        it,
                        360 - degree
                    )
                )
            )
        }
    }

    override fun onCleared() {
        sensorEventHelper.unRegisterSensorListener()
        // The listener is removed before stopping and the reference is dropped, so the client no
        // longer calls back into this ViewModel.
        locationClient?.unRegisterLocationListener(mLocationListener)
        locationClient?.stop()
        locationClient = null
        super.onCleared()
    }

    /**
     * 定位启动完成，重置强制定位状态
     */
    fun onStartLocationCompleted() {
        // Clears the flag set by startMapLocation so that the next call is no longer ignored.
        emitState(
            uiState.copy(
                isForceLocation = false
            )
        )
    }
}
