/*
 * Keeps the map screen's location state as one Compose-observed LocationMapUiState, which is
 * replaced by a modified copy on every change. Baidu location callbacks store the coordinates and
 * raw fix. Compass readings from the sensor helper then rebuild the marker data with the current
 * heading. startMapLocation raises isForceLocation until the UI calls onStartLocationCompleted.
 * onCleared releases the sensor listener and the location client. The map apps found installed at
 * construction are also recorded for navigation choices.
 */
package com.mimenex.cloudService.features.motorcade.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.mimenex.base.utils.map.BaiduMapUtils
import com.mimenex.base.utils.map.ISensorDegreeListener
import com.mimenex.base.utils.map.MapNavigationUtils
import com.mimenex.base.utils.map.SensorEventHelper
import com.mimenex.base.viewmodel.BaseMapViewModel
import com.mimenex.cloudService.basic.LocationMapModule
import com.mimenex.cloudService.basic.LocationMapUiState
import com.mimenex.cloudService.basic.NavigationLocationMapOption
import com.mimenex.cloudService.respository.RepositoryCloudService

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class StateViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService
) : BaseMapViewModel(), ISensorDegreeListener {

    private val sensorEventHelper = SensorEventHelper()

    private var locationSource: MyLocationData? = null

    private var locationClient: LocationClient? = null
    private var keyword: String = ""

    /**
     * Filled once during init in the order AMap, Baidu, Tencent, and left empty when none of the
     * three is installed.
     */
    val installedMapList = mutableListOf<NavigationLocationMapOption>()

    var currentLatitude = MutableLiveData("0.0")
    var currentLongitude = MutableLiveData("0.0")
    /**
     * The private setter means every change goes through emitState, always as a copy of the
     * current state.
     */
    var uiState: LocationMapUiState by mutableStateOf(
        LocationMapUiState(
            properties = LocationMapModule.initMapProperties(),
            uiSettings = LocationMapModule.initMapUiSettings(),
            locationSource = locationSource,
            isOpenGnss = null,
            isForceLocation = false,
            locationLatLng = null,
            locationData = null
        )
    )
        private set

    init {
        // The listener stays registered for the whole life of the view model and is released only
        // in onCleared.
        sensorEventHelper.registerSensorListener(this)
        checkInstalledMaps()
    }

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
     * The GNSS check runs on IO, then switches to Main so that uiState is copied and written on
     * the main thread.
     */
    fun checkGnssStatus(): Job = launchMapJob(Dispatchers.IO) {
        val gnssStatus = LocationMapModule.checkGnssStatus()
        withContext(Dispatchers.Main) {
            emitState(uiState.copy(isOpenGnss = gnssStatus))
        }
    }

    fun updateLocation(latitude: String, longitude: String) {
        if (latitude.toDouble() != uiState.locationLatLng?.latitude
            || longitude.toDouble() != uiState.locationLatLng?.longitude
        ) {
            emitState(uiState.copy(locationLatLng = LatLng(latitude.toDouble(), longitude.toDouble())))
        }
    }

    private fun emitState(newUiState: LocationMapUiState) {
        uiState = newUiState
    }

    fun startMapLocation() {
        // Repeated calls are ignored while a request is pending, until onStartLocationCompleted
        // clears the flag.
        if (uiState.isForceLocation) return
        emitState(uiState.copy(isForceLocation = true))
        // The first call creates the client, attaches the listener and starts it. Later calls
        // restart the same client instead.
        if (locationClient == null) {
            locationClient = LocationMapModule.initLocationClient()
            locationClient?.apply {
                registerLocationListener(mLocationListener)
                start()
            }
        } else {
            locationClient?.restart()
        }
    }

    private val mLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdLocation: BDLocation?) {
            // Null fixes are skipped, and so is any fix whose locType maps to an error message.
            if (bdLocation != null && BaiduMapUtils.locationErrorMessage(bdLocation.locType) == null) {
                emitState(
                    uiState.copy(
                        locationLatLng = LatLng(bdLocation.latitude, bdLocation.longitude),
                        locationData = bdLocation
                    )
                )
                // Marker data is built only from the first good fix. After that, onSensorDegree
                // rebuilds it on each compass reading.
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

    override fun onSensorDegree(degree: Float) {
        // Nothing happens until a valid fix has stored locationData. The heading is mirrored, so a
        // reading of 90 becomes 270.
        uiState.locationData?.let {
            emitState(
                uiState.copy(
                    locationSource = LocationMapModule.mapLocation2MyLocation(
                        bdLocation = it,
                        degree = 360 - degree
                    )
                )
            )
        }
    }

    override fun onCleared() {
        sensorEventHelper.unRegisterSensorListener()
        // The listener is detached before the client stops, and the reference is dropped
        // afterwards.
        locationClient?.unRegisterLocationListener(mLocationListener)
        locationClient?.stop()
        locationClient = null
        super.onCleared()
    }

    /** 定位权限变化：全部授予后开始定位 */
    fun updateLocationPermission(allGranted: Boolean) {
        if (allGranted) startMapLocation()
    }

    fun onStartLocationCompleted() {
        // Clearing the flag lets the next startMapLocation call go through.
        emitState(uiState.copy(isForceLocation = false))
    }
}
