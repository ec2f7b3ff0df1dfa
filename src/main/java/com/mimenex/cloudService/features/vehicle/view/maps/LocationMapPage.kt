/*
 * Shows a vehicle's position, given as BD09 latitude and longitude strings, on a Baidu map, and
 * lets the user hand that position to an installed map app for navigation. LocationMapPage only
 * forwards to LocationMapRealPage, which pushes the coordinates and navigation actions into
 * LocationMapViewModel, draws a title bar over the map and owns two dialog flags.
 * VehicleLocationMap draws the map with a marker at the coordinates, runs the location permission
 * flow and reacts to view model state to start location and move the camera. A map tap travels
 * back up as a callback, where the view model's installedMapList decides between the no-maps
 * notice and the map app selector.
 */
package com.mimenex.cloudService.features.vehicle.view.maps

import android.util.Log
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.renmerix.map.baidu_compose.BDMap
import com.renmerix.map.baidu_compose.overlay.MarkerInfoWindow
import com.renmerix.map.baidu_compose.overlay.rememberMarkerState
import com.renmerix.map.baidu_compose.position.CameraPositionState
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.utils.map.MapNavigationUtils
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.TabItem
import com.mimenex.base.widget.dialog.NotificationDialog
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.cloudService.basic.NavigationLocationMapOption
import com.mimenex.cloudService.features.vehicle.vm.LocationMapViewModel
import com.mimenex.home.view.service.station.NavigationSelectorBottomSheetCompose
import com.mimenex.cloud_service.R
import kotlinx.coroutines.launch

/**
 * Entry point for the route arguments; the two coordinates are passed by position, in the same
 * order as LocationMapRealPage's parameters.
 */
@Composable
fun LocationMapPage(navController: NavHostController, engineCode: String, plateNumber: String, latitudeBd09: String, longitudeBd09: String) {
    LocationMapRealPage(
        navController = navController,
        engineCode = engineCode,
        plateNumber = plateNumber,
        latitudeBd09,
        longitudeBd09
    )
}

@Composable
fun LocationMapRealPage(
    navController: NavHostController,
    engineCode: String,
    plateNumber: String,
    latitudeBd09: String,
    longitudeBd09: String,
    model: LocationMapViewModel = hiltViewModel()
) {
    // NavActions is rebuilt only when navController changes, but setupNavActions and both
    // coordinate writes below run on every recomposition, so the view model keeps receiving the
    // latest arguments.
    val navAction = remember(navController) { NavActions(navController) }
    model.setupNavActions(navAction)
    model.currentLatitude.value = latitudeBd09
    model.currentLongitude.value = longitudeBd09
    // Plain remember, not rememberSaveable, so both dialog flags go back to false after a
    // configuration change.
    val showInstalledMapsEmptyDialog = remember { mutableStateOf(false) }
    val showMapNavigationSelector = remember { mutableStateOf(false) }
    // Marker and navigation label: engineCode "E1" with plateNumber "A123" gives "E1(A123)", while
    // the placeholder "--" gives just "E1".
    val label = if (plateNumber == "--") engineCode else "$engineCode($plateNumber)"

    //找不到地图的导航设置
    if (showInstalledMapsEmptyDialog.value) {
        NotificationDialog(
            text = "导航功能无法使用。请安装地图应用程序以使用此功能。",
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            onDismiss = { showInstalledMapsEmptyDialog.value = false },
            onConfirm = { showInstalledMapsEmptyDialog.value = false }
        )
    }
    //展示导航弹窗：选中的地图应用导航到车辆位置
    if (showMapNavigationSelector.value) {
        NavigationSelectorBottomSheetCompose(
            items = model.installedMapList.map { TabItem(it.title, false, it) },
            onSelectItem = {
                val latitude = latitudeBd09.toDouble()
                val longitude = longitudeBd09.toDouble()
                when (it) {
                    NavigationLocationMapOption.AMap -> MapNavigationUtils.launchAMap(latitude, longitude, label)
                    NavigationLocationMapOption.BaiduMap -> MapNavigationUtils.launchBaiduMap(latitude, longitude, label)
                    NavigationLocationMapOption.TencentMap -> MapNavigationUtils.launchTencentMap(latitude, longitude, label)
                }
            },
            onDismissRequest = { showMapNavigationSelector.value = false })
    }

    Scaffold(
        modifier = Modifier.imePadding(),
        contentWindowInsets = WindowInsets(0.xfdp),
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
                    .padding(paddingValues),
                contentAlignment = Alignment.TopStart,
            ) {
                // The title row gets zIndex 10 so it draws above the map, which is composed later
                // in the same Box and would otherwise cover it.
                Box(
                    modifier = Modifier
                        .padding(paddingValues)
                        .zIndex(10f),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.xfdp, top = 52.xfdp, end = 12.xfdp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The back arrow goes through the NavActions that were handed to the view
                        // model above.
                        Image(
                            painter = painterResource(R.mipmap.btn_left_back),
                            contentDescription = null,
                            modifier = Modifier.clickable { model.navigateUp() }
                        )
                        Text(
                            text = "车辆位置",
                            modifier = Modifier.weight(1f),
                            color = Color(0xFF333333),
                            fontSize = 18.xfsp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // The trailing lambda is onLocationMapClick, so any tap on the map opens the
                // no-maps notice when installedMapList is empty and the app selector otherwise.
                VehicleLocationMap(
                    label,
                    latitudeBd09,
                    longitudeBd09,
                    model
                ) {
                    if (model.installedMapList.isEmpty()) {
                        showInstalledMapsEmptyDialog.value = true
                    } else {
                        showMapNavigationSelector.value = true
                    }
                }
            }
        }
    )
}

@Composable
fun VehicleLocationMap(
    msgStr: String,
    latitudeBd09: String,
    longitudeBd09: String,
    viewModel: LocationMapViewModel,
    @DrawableRes locationIcon: Int = R.mipmap.icon_location,
    @DrawableRes locationBackground: Int = R.mipmap.location_background,
    onLocationMapClick: (LatLng) -> Unit = {}
) {
    val scope = rememberCoroutineScope()

    val uiState = viewModel.uiState
    var isMapLoaded by rememberSaveable { mutableStateOf(false) }
    // Starts at Size.Zero and is animated between two sizes by the camera movement effect below.
    val infoWindowSize = remember { Animatable(Size.Zero, Size.VectorConverter) }
    // Saved through CameraPositionState.Saver so the camera position survives recreation instead
    // of resetting.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) { CameraPositionState() }
    val locationGettingState = rememberMultiplePermissionsHandlerState(Constant.NE_FINE_LOCATION_PERMISSION)
    MultiplePermissionsHandler(
        state = locationGettingState,
        requestAlertText = stringResource(R.string.cs_fine_location_permissionAlert),
        neverAskAlertText = stringResource(R.string.cs_fine_location_permissionAlertNeverAsk),
        onGranted = { viewModel.startMapLocation() }
    )
    // snapshotFlow emits the current grant state first and then each change. Location therefore
    // starts at once if permission is already held, and again whenever it becomes granted, in
    // addition to the onGranted callback above.
    LaunchedEffect(Unit) {
        snapshotFlow { locationGettingState.allGranted }.collect { granted -> if (granted) viewModel.startMapLocation() }
    }
    // 将父级传入的坐标同步给 ViewModel
    viewModel.updateLocation(latitudeBd09, longitudeBd09)
    // 强制定位时将镜头移动到定位点
    LaunchedEffect(key1 = uiState.isForceLocation, key2 = uiState.locationLatLng) {
        Log.e("LaunchedEffect", "isForceLocation: ${uiState.isForceLocation}, locationLatLng${uiState.locationLatLng}")
        if (uiState.isForceLocation) {
            uiState.locationLatLng?.let { loc ->
                cameraPositionState.animate(update = MapStatusUpdateFactory.newLatLng(loc), durationMs = 17)
                viewModel.onStartLocationCompleted()
            }
        }
    }
    // isOpenGnss is nullable, and only true does anything: it starts location when permission is
    // held and asks for permission otherwise. Keying on allGranted reruns this after the user
    // answers the request, which then takes the start branch.
    LaunchedEffect(key1 = uiState.isOpenGnss, key2 = locationGettingState.allGranted) {
        uiState.isOpenGnss?.let {
            if (it == true) {
                if (locationGettingState.allGranted)
                    viewModel.startMapLocation()
                else
                    locationGettingState.requestPermission()
            }
        }
    }
    // Grows to 45 by 20 while the camera moves and settles back to 25 by 11 when it stops. A new
    // movement state restarts the effect, which cancels the running animation.
    LaunchedEffect(key1 = cameraPositionState.isMoving) {
        if (cameraPositionState.isMoving)
            infoWindowSize.animateTo(Size(45f, 20f))
        else
            infoWindowSize.animateTo(Size(25f, 11f))
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // When the map loads, the callback checks GNSS status, marks the map loaded and pans
            // to the passed coordinates. The first view is therefore centred on the vehicle rather
            // than wherever the camera state started.
            BDMap(
                Modifier.matchParentSize(),
                cameraPositionState = cameraPositionState,
                properties = uiState.properties,
                uiSettings = uiState.uiSettings,
                onMapLoaded = {
                    viewModel.checkGnssStatus()
                    isMapLoaded = true
                    scope.launch {
                        cameraPositionState.animate(MapStatusUpdateFactory.newLatLng(LatLng(latitudeBd09.toDouble(), longitudeBd09.toDouble())))
                    }

                },
                onMapClick = onLocationMapClick
            ) {
                // The marker sits on the same parsed coordinates as the camera. Anchor 0.5, 0.5
                // centres the icon on that point, and msgStr becomes the snippet.
                val locationLatLng = LatLng(latitudeBd09.toDouble(), longitudeBd09.toDouble())
                MarkerInfoWindow(
                    state = rememberMarkerState(position = locationLatLng),
                    clickable = true,
                    snippet = msgStr,
                    anchor = Offset(0.5f, 0.5f),
                    zIndex = -56,
                    icon = BitmapDescriptorFactory.fromResource(locationIcon)
                ) {
                    // The info window content is only the background image.
                    Image(painter = painterResource(locationBackground), contentDescription = null)
                }
            }
        }
    }

}
