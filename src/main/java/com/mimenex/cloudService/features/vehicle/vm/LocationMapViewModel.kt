/*
 * Keeps the vehicle location map screen's Compose state in one immutable LocationMapUiState, which
 * emitState replaces with modified copies. startMapLocation sets isForceLocation, then starts or
 * restarts the Baidu LocationClient, and the UI must call onStartLocationCompleted to clear that
 * flag again. Each accepted fix stores the BDLocation and sets locationLatLng from the
 * currentLatitude and currentLongitude values. Compass readings from SensorEventHelper rebuild the
 * marker data from the stored fix. onCleared unregisters the sensor and location listeners and
 * stops the client.
 */
package com.mimenex.cloudService.features.vehicle.vm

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

class LocationMapViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService
) : BaseMapViewModel(), ISensorDegreeListener {

    private var locationClient: LocationClient? = null
    private val sensorEventHelper = SensorEventHelper()
    private var locationSource: MyLocationData? = null
    private var keyword = ""

    /**
     * Replaced only as a whole through emitState, so Compose sees each change; locationSource is
     * still null when this runs, so the marker starts empty.
     */
    var uiState by mutableStateOf(
        LocationMapUiState(
            LocationMapModule.initMapProperties(),
            LocationMapModule.initMapUiSettings(),
            locationSource,
            null,
            false,
            null,
            null
        )
    )
        private set
    val installedMapList = mutableListOf<NavigationLocationMapOption>()

    var currentLatitude: MutableLiveData<String> = MutableLiveData("0.0")
    var currentLongitude: MutableLiveData<String> = MutableLiveData("0.0")


    /**
     * The sensor listener is live from construction, but onSensorDegree changes nothing until a
     * fix has stored locationData.
     */
    init {
        sensorEventHelper.registerSensorListener(this)
        checkInstalledMaps()
    }

    /**
     * Runs once, from init, so each installed app is added once, in the order AMap, Baidu,
     * Tencent.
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
    //检测GPS
    fun checkGnssStatus(): Job = launchMapJob(Dispatchers.IO) {
        val isOpen = LocationMapModule.checkGnssStatus()
        withContext(Dispatchers.Main) {
            emitState {
                copy(
                    isOpenGnss = isOpen
                )
            }
        }
    }

    fun updateLocation(latitude:String,longitude: String){
        // With "31.2","121.5" and locationLatLng already at 31.2/121.5, no new state is made; when
        // locationLatLng is null, both comparisons are false and a LatLng is set. Non-numeric text
        // throws NumberFormatException.
        if (latitude.toDouble() == uiState.locationLatLng?.latitude&&longitude.toDouble() == uiState.locationLatLng?.longitude){
            return
        }
        emitState {
            copy(
                locationLatLng = LatLng(latitude.toDouble(), longitude.toDouble())
            )
        }
    }

    private fun emitState(block: LocationMapUiState.() -> LocationMapUiState) {
        uiState = block(uiState)
    }
    //地图重新定位
    fun startMapLocation() {
        // Repeated calls are ignored until onStartLocationCompleted clears the flag.
        if (uiState.isForceLocation) return
        emitState {
            copy(
                isForceLocation = true
            )
        }
        // The client is built and registered only on the first call; later calls restart the
        // existing one.
        if (locationClient == null) {
            locationClient = LocationMapModule.initLocationClient()
            locationClient?.registerLocationListener(mLocationListener)
            locationClient?.start()
        } else {
            locationClient?.restart()
        }

    }


    private val mLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {

            // A fix for which locationErrorMessage returns a message is dropped, so the state
            // keeps the last good data.
            if (location != null && BaiduMapUtils.locationErrorMessage(location.locType) == null) {
                emitState {
                    copy(
                        locationLatLng = LatLng(currentLatitude.value!!.toDouble(), currentLongitude.value!!.toDouble()),
                        locationData = location
                    )
                }
                // Only the first good fix builds the marker data; after that onSensorDegree keeps
                // it updated.
                if (uiState.locationSource == null) {
                    emitState {
                        copy(
                            locationSource = LocationMapModule.mapLocation2MyLocation(
                                location,
                                sensorEventHelper.sensorDegree
                            )
                        )
                    }
                }
            }
        }
    }

    fun onStartLocationCompleted() {
        emitState {
            copy(isForceLocation = false)
        }
    }

    /**
     * The listener is removed before stop, and the field is cleared, before the base class runs
     * its cleanup.
     */
    override fun onCleared() {
        sensorEventHelper.unRegisterSensorListener()
        locationClient?.unRegisterLocationListener(mLocationListener)
        locationClient?.stop()
        locationClient = null
        super.onCleared()
    }

    override fun onSensorDegree(degree: Float) {
        uiState.locationData?.let {
            emitState {
                copy(
                    locationSource = LocationMapModule.mapLocation2MyLocation(it, 360 - degree)
                )
            }
        }
    }

}
