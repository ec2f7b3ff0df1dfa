/*
 * Drives a Baidu map screen by starting the Baidu location client when permission is granted,
 * turning each successful fix into a new LocationMapUiState, and turning the my-location marker
 * with compass readings from a sensor helper. Every state change goes through emitState, which
 * replaces the whole uiState so Compose recomposes. isForceLocation guards location requests:
 * startMapLocation sets it and returns early while it is set, and onStartLocationCompleted clears
 * it. The sensor listener is registered in init and the location listener in startMapLocation, and
 * onCleared releases both.
 */
package com.mimenex.shoppingMall.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
import com.mimenex.shoppingMall.basic.LocationMapModule
import com.mimenex.shoppingMall.basic.LocationMapUiState
import com.mimenex.shoppingMall.basic.NavigationLocationMapOption
import com.mimenex.shoppingMall.respository.RepositoryShoppingMall
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class LocationShoppingMapViewModel @Inject constructor(
    private val repositoryShoppingMall: RepositoryShoppingMall
) : BaseMapViewModel(), ISensorDegreeListener {

    private var locationClient: LocationClient? = null

    private var locationSource: MyLocationData? = null

    private val sensorEventHelper = SensorEventHelper()

    private var keyword: String = ""

    /**
     * Filled once in init, in the fixed order AMap, Baidu, Tencent, with each option added at most
     * once.
     */
    private val installedMapList: MutableList<NavigationLocationMapOption> = ArrayList()

    /**
     * The locationSource field is still null here, so the first state has no marker until a fix
     * arrives.
     */
    var uiState by mutableStateOf(
        LocationMapUiState(
            properties = LocationMapModule.initMapProperties(),
            uiSettings = LocationMapModule.initMapUiSettings(),
            locationSource = locationSource
        )
    )
        private set

    /**
     * Runs before mLocationListener below is initialized, and neither call here uses it.
     */
    init {
        sensorEventHelper.registerSensorListener(this)
        checkInstalledMaps()
    }

    /**
     * 接收原始的定位事件
     */
    private val mLocationListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdLocation: BDLocation?) {
            // A null location, or one whose locType maps to an error message, is dropped with no
            // state change.
            if (bdLocation != null) {
                val errorMessage = BaiduMapUtils.locationErrorMessage(bdLocation.locType)
                if (errorMessage == null) {
                    // The raw fix is stored first so onSensorDegree can rebuild the marker from
                    // the latest locationData.
                    emitState(uiState.copy(locationLatLng = LatLng(bdLocation.latitude, bdLocation.longitude),
                        locationData = bdLocation
                    ))
                    // Marker data is built here only for the first fix. After that only
                    // onSensorDegree replaces it, passing 360 - degree (a reading of 90 becomes
                    // 270), while here sensorDegree is passed unchanged.
                    if (uiState.locationSource == null) {
                        val myLocationData = LocationMapModule.mapLocation2MyLocation(bdLocation, sensorEventHelper.sensorDegree)
                        emitState(uiState.copy(locationSource = myLocationData))
                    }
                }
            }
        }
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
     * 检查GPS卫星信号状态
     */
    fun checkGnssStatus(): Job {
        // The GNSS check runs on IO, and the result is written on Main because uiState is Compose
        // state that the UI reads.
        return launchMapJob(Dispatchers.IO) {
            val isOpen = LocationMapModule.checkGnssStatus()
            withContext(Dispatchers.Main) {
                emitState(uiState.copy(
                    isOpenGnss = isOpen
                ))
            }
        }
    }

    private fun emitState(newUiState: LocationMapUiState) {
        uiState = newUiState
    }

    /**
     * 开始定位
     */
    fun startMapLocation() {
        // Repeated calls are ignored until onStartLocationCompleted resets the flag.
        if (uiState.isForceLocation) {
            return
        }
        emitState(uiState.copy(isForceLocation = true))
        // The first call creates the client and registers the listener once. Later calls restart
        // the existing client, so the listener is never registered twice.
        if (locationClient == null) {
            locationClient = LocationMapModule.initLocationClient()
            locationClient?.registerLocationListener(mLocationListener)
            locationClient?.start()
        } else {
            locationClient?.restart()
        }
    }

    /**
     * Does nothing until a first successful fix has set locationData.
     */
    override fun onSensorDegree(degree: Float) {
        uiState.locationData?.let {
            emitState(uiState.copy(
                locationSource = LocationMapModule.mapLocation2MyLocation(it, 360 - degree)
            ))
        }
    }

    override fun onCleared() {
        // Stops sensor sensors' listening
        sensorEventHelper.unRegisterSensorListener()
        // Need to unregister listener
        locationClient?.unRegisterLocationListener(mLocationListener)
        // Stop locating
        locationClient?.stop()
        // Cleared so a later startMapLocation would build and register a new client.
        locationClient = null
        super.onCleared()
    }

    /** 定位权限是否已授予（页面写入） */
    var locationPermissionIsOn = false
    private var locationPermissionInitialized = false

    /** 首次收到权限状态只做初始化，返回 true 表示已处理 */
    fun onInitLocationPermission(): Boolean {
        // Returns true only on the first call and false on every later one.
        if (locationPermissionInitialized) return false
        locationPermissionInitialized = true
        return true
    }

    /** 之后的权限变化来自设置页返回：重新定位 */
    fun onSettingReturnLocationPermission(): Boolean {
        // Has no effect while isForceLocation is still set, yet it always returns true.
        startMapLocation()
        return true
    }

    /** 权限开着就定位 */
    fun checkMapLocationOpenClose(allGranted: Boolean) {
        // The flag is stored even when permission is denied, but location starts only when all
        // permissions are granted.
        locationPermissionIsOn = allGranted
        if (allGranted) startMapLocation()
    }

    /**
     * 定位完成
     */
    fun onStartLocationCompleted() {
        emitState(uiState.copy(isForceLocation = false))
    }

}
