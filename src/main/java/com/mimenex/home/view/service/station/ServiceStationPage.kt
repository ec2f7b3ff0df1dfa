/*
 * Shows a map screen of service stations: a search bar over a map, station markers, a pin fixed at
 * the screen center, and a list of stations below the map. When the camera stops moving, the view
 * model is asked to search for stations around the camera center, and its stations LiveData feeds
 * both the markers and the list. Clicking a marker or a list item stores the station in the view
 * model's selectedStation, and the sheets and dialogs then read that shared field. The sheets let
 * the user call the station, open an installed map app for navigation, or open the maintenance
 * submit page. In choose mode, a list click instead returns the selected station as JSON to the
 * previous screen.
 */
package com.mimenex.home.view.service.station

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PhoneUtils
import com.renmerix.map.baidu_compose.BDMap
import com.renmerix.map.baidu_compose.overlay.Marker
import com.renmerix.map.baidu_compose.overlay.rememberMarkerState
import com.renmerix.map.baidu_compose.position.rememberCameraPositionState
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.createRoute
import com.mimenex.base.ex.xfdp
import com.mimenex.base.manager.ActiveEngineManager
import com.mimenex.base.utils.map.MapNavigationUtils
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.TabItem
import com.mimenex.base.widget.dialog.NotificationDialog
import com.mimenex.base.widget.map.ForceStartLocationButton
import com.mimenex.base.widget.map.UIMarkerInScreenCenter
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.home.R
import com.mimenex.home.model.response.ServiceStationInfo
import com.mimenex.home.navigation.DestHome
import com.mimenex.home.view.service.maintenance.submit.MaintenanceSubmitModule

@Composable
fun ServiceStationPage(navController: NavHostController, chooseStation: Boolean = false) {
    val model = hiltViewModel<ServiceStationViewModel>()
    // The NavActions instance is remembered per navController, so the view model receives the same
    // instance on every recomposition until the controller changes.
    model.setupNavActions(remember(navController) { NavActions(navController) })

    // With only a zero left inset given, the Scaffold padding adds no system bar insets, so the
    // search view below adds the top status-bar inset itself, plus a 10 margin.
    Scaffold(
        modifier = Modifier.navigationBarsPadding(), contentWindowInsets = WindowInsets(
            left = 0.xfdp,
        )
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Transparent)
                .padding(padding)
        ) {
            MapSearchView(
                onBackClick = { model.navigateUp() },
                onSearchClick = model::onStationSearch,
                paddingValues = PaddingValues(
                    start = 10.xfdp,
                    top = ScaffoldDefaults.contentWindowInsets.asPaddingValues()
                        .calculateTopPadding() + 10.xfdp,
                    end = 10.xfdp
                )
            )

            // Receives chooseStation, which decides whether a list click opens the detail sheet or
            // returns the station to the caller.
            MaintenanceStationMap(model, chooseStation)
        }
    }
}

//地图主模块
@Composable
fun MaintenanceStationMap(viewModel: ServiceStationViewModel, chooseStation: Boolean) {
    //界面状态
    val uiState = viewModel.uiState
    //站点列表
    val stations = viewModel.stations.observeAsState(initial = emptyList())

    // Saveable, so after a configuration change the center pin is not hidden again while waiting
    // for the map to report loaded.
    val isMapLoaded = rememberSaveable { mutableStateOf(false) }
    // Animated pin size, starting at zero, driven by the camera-movement effect below and read
    // lazily by the center pin.
    val marker = remember {
        Animatable(
            Size.Zero, Size.VectorConverter
        )
    }

    //地图camera
    val cameraPositionState = rememberCameraPositionState()

    // Tracks whether the fine location permission set is granted and can request it; the handler
    // and both effects below read this state.
    val locationGettingState =
        rememberMultiplePermissionsHandlerState(Constant.NE_FINE_LOCATION_PERMISSION)


    //是否显示【维保门店】仪表板
    val showStationSelector = remember { mutableStateOf(false) }
    //导航--未找到地图弹窗
    val showInstalledMapsEmptyDialog = remember { mutableStateOf(false) }
    //是否显示【拨打电话】弹窗
    val showTelephoneSelector = remember { mutableStateOf<Boolean>(false) }
    //是否显示【地图导航】弹窗
    val showMapNavigationSelector = remember { mutableStateOf<Boolean>(false) }

    // Shows the rationale or never-ask text from resources, and starts map location once the
    // permission is granted.
    MultiplePermissionsHandler(
        locationGettingState,
        stringResource(id = R.string.fine_location_permissionAlert),
        stringResource(id = R.string.fine_location_permissionAlertNeverAsk),
        onGranted = {
            viewModel.startMapLocation()
        })

    /**
     *  定位权限结果监听
     */
    LaunchedEffect(Unit) {
        // snapshotFlow re-emits whenever allGranted changes, so location also starts when the
        // grant arrives after this screen was composed.
        snapshotFlow { locationGettingState.allGranted }.collect {
            if (it) {
                viewModel.startMapLocation()
            }
        }
    }


    // Restarts whenever the force flag or the location changes, so a fresh fix while forcing moves
    // the camera again.
    LaunchedEffect(key1 = uiState.isForceLocation, key2 = uiState.locationLatLng) {
        Log.e(
            "LaunchedEffect",
            "isForceLocation: ${uiState.isForceLocation}, locationLatLng${uiState.locationLatLng}"
        )
        // Location updates that arrive without a forced request leave the camera where the user
        // put it.
        if (!uiState.isForceLocation) {
            return@LaunchedEffect
        }
        val locationLatLng = uiState.locationLatLng
        if (null != locationLatLng) {
            cameraPositionState.animate(
                update = MapStatusUpdateFactory.newLatLng(locationLatLng),
                durationMs = 17
            )
            // Runs only after the suspending animate returns, so the view model is told of
            // completion once the camera has arrived.
            viewModel.onStartLocationCompleted()
        }
    }

    //GNSS状态监听
    LaunchedEffect(key1 = uiState.isOpenGnss, key2 = locationGettingState.allGranted) {
        // The comparison with true also treats a null state as off; with GNSS on, location starts
        // if permission is held, otherwise a permission request is made, and the grant then starts
        // location through the flow above.
        if (uiState.isOpenGnss == true) {
            if (locationGettingState.allGranted) {
                viewModel.startMapLocation()
            } else {
                locationGettingState.requestPermission()
            }
        }
    }

    // Keyed on isMoving, so each start or stop cancels the running animation and starts the other
    // one.
    LaunchedEffect(cameraPositionState.isMoving) {
        if (cameraPositionState.isMoving) {
            // While the map is dragged the pin grows to 45 by 20, and when it stops it shrinks
            // back to 25 by 11.
            marker.animateTo(Size(45f, 20f))
        } else {
            // animateTo suspends, so the search runs only after the shrink finishes; if the camera
            // moves again first, the effect is cancelled and no search is made for that stop.
            marker.animateTo(Size(25f, 11f))
            //执行地图标记搜索
            viewModel.doSearchQueryStation(cameraPositionState.position.latLng)
        }
    }


    //找不到地图的导航设置
    if (showInstalledMapsEmptyDialog.value) {
        // Back press and outside taps are disabled, so only the dialog's own buttons close it, and
        // both just clear the flag.
        NotificationDialog(
            text = "导航功能无法使用。请安装地图应用程序以使用此功能。",
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            onDismiss = {
                showInstalledMapsEmptyDialog.value = false
            },
            onConfirm = {
                showInstalledMapsEmptyDialog.value = false
            }
        )
    }

    //展示导航弹窗
    if (showMapNavigationSelector.value) {
        // Each installed map option becomes a tab whose payload is the option itself, and that
        // payload comes back as it in onSelectItem.
        val navigationList = viewModel.installedMapList.map {
            TabItem(it.title, false, it)
        }

        NavigationSelectorBottomSheetCompose(
            items = navigationList,
            onSelectItem = {
                viewModel.selectedStation?.run {
                    // Inside run, latitude, longitude and station are fields of the selected
                    // station; with no selection nothing launches, and options outside the three
                    // listed ones do nothing.
                    when (it) {
                        NavigationMapOption.AMap -> {
                            MapNavigationUtils.launchAMap(
                                latitude,
                                longitude,
                                station
                            )
                        }

                        NavigationMapOption.BaiduMap -> {
                            MapNavigationUtils.launchBaiduMap(
                                latitude,
                                longitude,
                                station
                            )
                        }

                        NavigationMapOption.TencentMap -> {
                            MapNavigationUtils.launchTencentMap(
                                latitude,
                                longitude,
                                station
                            )
                        }

                        else -> {}
                    }
                }
            },
            onDismissRequest = {
                showMapNavigationSelector.value = false
            })
    }


    // Both the station sheet and the dial sheet are shown only while a station is selected, even
    // if their flags are set.
    viewModel.selectedStation?.let { station ->
        //展示【维保门店】仪表板
        if (showStationSelector.value) {
            // In-store and schedule both open the submit page with the active engine's code, or an
            // empty code when no engine is active. In-store passes the station as the named
            // mapPickedStation, while schedule passes false and the station by position.
            // Navigation shows the missing-app dialog when no map app is installed.
            StationBottomSheetCompose(
                item = station,
                onDismissRequest = {
                    showStationSelector.value = false
                },
                onCallClick = {
                    //是否显示【拨打电话】弹窗
                    showTelephoneSelector.value = true
                },
                onInStoreClick = {
                    viewModel.navigateTo(
                        DestHome.MaintenanceSubmitPage.route.createRoute(
                            MaintenanceSubmitModule.prepareParams(
                                ActiveEngineManager.activeEngine?.engineCode ?: "",
                                mapPickedStation = viewModel.selectedStation
                            )
                        )
                    )
                },
                onScheduleClick = {
                    viewModel.navigateTo(
                        DestHome.MaintenanceSubmitPage.route.createRoute(
                            MaintenanceSubmitModule.prepareParams(
                                ActiveEngineManager.activeEngine?.engineCode ?: "", false,
                                viewModel.selectedStation
                            )
                        )
                    )
                },
                onNavigationClick = {
                    if (viewModel.installedMapList.isEmpty()) {
                        //显示导航-未安装地图弹窗
                        showInstalledMapsEmptyDialog.value = true
                    } else {
                        //展示导航弹窗
                        showMapNavigationSelector.value = true
                    }
                },
            )
        }

        //展示【拨打电话】仪表板弹窗
        if (showTelephoneSelector.value) {
            // One entry whose label and payload are both the station's telephone, so selecting it
            // passes the number to PhoneUtils.dial.
            val navigationList =
                listOf(station.telephone).map { TabItem(it, false, it) }

            NavigationDialBottomSheet(
                title = "拨打电话",
                items = navigationList,
                onSelectItem = { PhoneUtils.dial(it) },
                onDismissRequest = { showTelephoneSelector.value = false }
            )
        }
    }

    // The map box takes the height left after the fixed 280-high list, so with no stations the map
    // fills the whole column.
    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)) {

            // Map load triggers the GNSS check, whose result drives the GNSS effect above, and it
            // also reveals the center pin.
            BDMap(
                modifier = Modifier
                    .matchParentSize(),
                cameraPositionState = cameraPositionState,
                properties = uiState.properties,
                uiSettings = uiState.uiSettings,
                locationSource = uiState.locationSource,
                onMapLoaded = {
                    //检查GNSS状态
                    viewModel.checkGnssStatus()
                    isMapLoaded.value = true
                }
            ) {

                // The key joins index and stationCode, so two stations that share a code keep
                // separate markers; for example, code A at index 0 and at index 3 give keys 0A and
                // 3A.
                stations.value.forEachIndexed { index, station ->
                    key(index.toString() + station.stationCode) {
                        // The click brings the marker to the front, selects the station and opens
                        // its sheet; returning true marks the click as handled.
                        Marker(state = rememberMarkerState(
                            position = LatLng(station.latitude, station.longitude)
                        ),
                            icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_station_location_marker),
                            onClick = {
                                it.setToTop()
                                viewModel.selectedStation = station
                                showStationSelector.value = true
                                true
                            })
                    }
                }
            }

            // The provider lambda reads marker.value only when the pin draws, so the animated size
            // is read at draw time.
            if (isMapLoaded.value) {
                UIMarkerInScreenCenter(
                    resID = R.drawable.ic_baidu_map_purple_pin,
                    dragDropAnimValueProvider = { marker.value },
                )
            }

            ForceStartLocationButton(
                onClick = viewModel::startMapLocation
            )
        }

        // The list exists only when stations were found; its callbacks set the dial and detail
        // flags.
        if (stations.value.isNotEmpty()) {
            MaintenanceStationList(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(280.xfdp)
                    .align(Alignment.CenterHorizontally),
                viewModel = viewModel,
                onCallClick = {
                    //是否显示【拨打电话】弹窗
                    showTelephoneSelector.value = it
                },
                onStationClick = {
                    if (chooseStation) {
                        // selectedStation was already set by the item card before this callback,
                        // so the JSON holds the clicked station, returned under the
                        // extraChoseStation key.
                        viewModel.popBackStackWithResult(
                            "extraChoseStation", GsonUtils.toJson(viewModel.selectedStation))
                    } else {
                        showStationSelector.value = it
                    }
                }
            )
        }
    }
}

/**
 * Lists the stations from the same LiveData as the markers, in a white card with rounded top
 * corners, and forwards item clicks to the caller.
 */
@Composable
fun MaintenanceStationList(
    modifier: Modifier = Modifier,
    viewModel: ServiceStationViewModel,
    onCallClick: (Boolean) -> Unit,
    onStationClick: (Boolean) -> Unit,
) {
    // rememberUpdatedState lets items that are already composed call the latest callbacks the
    // parent passed, without being recomposed.
    val currentOnCallClick by rememberUpdatedState(onCallClick)
    val currentOnStationClick by rememberUpdatedState(onStationClick)

    val stations = viewModel.stations.observeAsState(initial = emptyList())
    LazyColumn(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 10.xfdp, topEnd = 10.xfdp))
            .background(
                color = Color.White,
                shape = RoundedCornerShape(topStart = 10.xfdp, topEnd = 10.xfdp)
            )
    ) {
        if (stations.value.isNotEmpty()) {
            // Items are keyed by stationCode, so each code must appear only once in the list, as
            // LazyColumn rejects duplicate keys.
            itemsIndexed(
                items = stations.value,
                key = { _, station -> station.stationCode }
            ) { _, station ->
                MaintenanceStationItemCardView(
                    station = station,
                    model = viewModel,
                    onStationClick = currentOnStationClick,
                    onCallClick = currentOnCallClick
                )
            }
        }
    }
}

/** 列表中的一个服务站: 点击选中并展示详情, 电话按钮选中并展示拨号 */
@Composable
private fun MaintenanceStationItemCardView(
    station: ServiceStationInfo,
    model: ServiceStationViewModel,
    onStationClick: (Boolean) -> Unit,
    onCallClick: (Boolean) -> Unit,
) {
    // Each handler stores the station first and then calls back, so the parent's sheets and the
    // choose result read the station that was just clicked.
    ServiceStationItem(
        station = station.station,
        distance = station.distance,
        location = station.location,
        onClick = { model.selectedStation = station; onStationClick(true) },
        onCallClick = { model.selectedStation = station; onCallClick(true) },
    )
}
