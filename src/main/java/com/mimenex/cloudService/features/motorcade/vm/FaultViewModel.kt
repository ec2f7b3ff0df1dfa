/*
 * Backs a fault-location map screen by keeping one LocationMapUiState in Compose state and
 * replacing it with copies on every change. A Baidu LocationClient, created by startMapLocation,
 * feeds fixes to mLocationListener. The compass helper feeds headings to onSensorDegree, which
 * rebuilds the location marker from the last stored fix. The map coordinate comes from
 * currentLatitude and currentLongitude or from updateLocation, not from the fix itself.
 * isForceLocation blocks repeated starts until onStartLocationCompleted clears it, and onCleared
 * releases the sensor and client.
 */
package com.mimenex.cloudService.features.motorcade.vm

import androidx.compose.runtime.mutableStateOf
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

/**
 * @describe：车队故障
 */
class FaultViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService
) : BaseMapViewModel(), ISensorDegreeListener {
    //定位客户端
    private var locationClient: LocationClient? = null

    // 界面定位的参数
    private var locationSource: MyLocationData? = null
    /**
     * Registered with this view model in init and unregistered in onCleared; its sensorDegree is
     * read when the first fix builds the marker.
     */
    private val sensorEventHelper = SensorEventHelper()

    private var keyword = ""

    // 存放安装了的地图列表
    private val installedMapList = mutableListOf<NavigationLocationMapOption>()

    // UI状态（不可变数据类）
    private val _uiState = mutableStateOf(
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

    //故障当前纬度
    var currentLatitude: MutableLiveData<String> = MutableLiveData("0.0")

    //故障当前经度
    var currentLongitude: MutableLiveData<String> = MutableLiveData("0.0")

    init {
        sensorEventHelper.registerSensorListener(this)
        // 检查安装的地图列表
        checkInstalledMaps();
    }


    /* 获取ui地图属性状态 */
    fun getUiState(): LocationMapUiState = _uiState.value

    /* 设置ui地图属性状态 */
    private fun setUiState(newState: LocationMapUiState) {
        // Every state change ends up here as a whole new value, so Compose readers see one
        // replacement rather than field-by-field edits.
        _uiState.value = newState
    }

    /*
    *  检查安装的地图列表
    */
    private fun checkInstalledMaps() {
        // 添加AMap
        if (MapNavigationUtils.isAMapInstalled()) {
            // Runs only once, from init, so each option appears at most once and the order is
            // always AMap, BaiduMap, TencentMap.
            installedMapList.add(NavigationLocationMapOption.AMap)
        }
        // 添加百度地图
        if (MapNavigationUtils.isBaiduMapInstalled()) {
            installedMapList.add(NavigationLocationMapOption.BaiduMap)
        }
        // 添加腾讯地图
        if (MapNavigationUtils.isTencentMapInstalled()) {
            installedMapList.add(NavigationLocationMapOption.TencentMap)
        }
    }

    /**
     * Returns the backing mutable list typed as a read-only List, so callers see the set found at
     * construction.
     */
    fun getInstalledMapList(): List<NavigationLocationMapOption> {
        return installedMapList
    }

    /*
     检查gnss是否打开
     */
    fun checkGnssStatus(): Job {
        // The GNSS check runs on IO; only isOpenGnss is changed in the current state.
        return launchMapJob(Dispatchers.IO) {
            // The blocking check runs on IO, and the result is written back on Main so the Compose
            // state is only changed on the UI thread.
            val isGnssOpen = LocationMapModule.checkGnssStatus()
            withContext(Dispatchers.Main) {
                emitState { copy(isOpenGnss = isGnssOpen) }
            }
        }
    }

    /**
     * Reads the current state, applies the copy-style transform and stores the result, so a caller
     * changes only the fields it names.
     */
    private fun emitState(update: LocationMapUiState.() -> LocationMapUiState) {
        setUiState(getUiState().update())
    }


    /*
      定位监听
     */
    private val mLocationListener: BDAbstractLocationListener =
        object : BDAbstractLocationListener() {
            override fun onReceiveLocation(bdLocation: BDLocation?) {
                if (bdLocation != null) {
                    // A fix whose locType maps to an error message is dropped, and the state stays
                    // as it was.
                    val errorMessage = BaiduMapUtils.locationErrorMessage(bdLocation.locType)
                    if (errorMessage != null) {
                        return;
                    }
                    // locationLatLng is built by parsing the two LiveData strings, which default
                    // to "0.0", while the raw fix is stored as locationData for later heading
                    // updates.
                    _uiState.value =
                        _uiState.value.copy(
                            locationLatLng = LatLng(
                                currentLatitude.value!!.toDouble(),
                                currentLongitude.value!!.toDouble()
                            ),
                            locationData = bdLocation
                        )
                    // 设置定位数据, 只有第一次进入的时候才需要设置, 后续的位置移动之类的, 有单独的方法更新
                    if (_uiState.value.locationSource == null) {
                        _uiState.value = _uiState.value.copy(
                            locationSource = LocationMapModule.mapLocation2MyLocation(
                                bdLocation,
                                sensorEventHelper.sensorDegree
                            )
                        )
                    }
                }
            }
        }

    /*
      更新位置数据
     */
    fun updateLocation(latitude: String, longitude: String) {
        if (latitude.toDouble() == _uiState.value.locationLatLng?.latitude && longitude.toDouble() == _uiState.value.locationLatLng?.longitude) {
            return;
        }
        _uiState.value = _uiState.value.copy(
            locationLatLng = LatLng(
                latitude.toDouble(), longitude.toDouble()
            )
        )
    }

    /*
      开启定位
     */
    fun startMapLocation() {
        // Acts as a guard so that a second start request is ignored until onStartLocationCompleted
        // resets the flag.
        if (_uiState.value.isForceLocation) {
            return
        }
        _uiState.value = _uiState.value.copy(isForceLocation = true)
        // The first call creates the client, attaches the listener and starts it. Later calls
        // reuse the same client and listener through restart.
        if (locationClient == null) {
            locationClient = LocationMapModule.initLocationClient()
            locationClient?.registerLocationListener(mLocationListener)
            locationClient?.start()
        } else {
            locationClient?.restart()
        }
    }

    /**
     * The marker heading is given as 360 minus the sensor degree, so 90 becomes 270. Nothing
     * happens until a fix has been stored.
     */
    override fun onSensorDegree(degree: Float) {
        val locationData = getUiState().locationData
        if (locationData != null) {
            emitState {
                this.copy(
                    locationSource = LocationMapModule.mapLocation2MyLocation(
                        locationData,
                        360 - degree
                    ),
                )
            }
        }
    }

    /**
     * The listener is detached before the client stops. The field is nulled so a later
     * startMapLocation would build a fresh client.
     */
    override fun onCleared() {
        sensorEventHelper.unRegisterSensorListener()
        locationClient?.unRegisterLocationListener(mLocationListener)
        locationClient?.stop()
        locationClient = null
        super.onCleared()
    }

    /** 定位权限变化：授予后开始定位 */
    fun onLocationGrantedSourceChanged(isGranted: Boolean) {
        // A denied permission changes nothing.
        if (isGranted) startMapLocation()
    }

    /**
     * The caller signals that the start request was handled, which lets startMapLocation run
     * again.
     */
    fun onStartLocationCompleted() {
        emitState {
            copy(
                isForceLocation = false
            )
        }
    }
}
