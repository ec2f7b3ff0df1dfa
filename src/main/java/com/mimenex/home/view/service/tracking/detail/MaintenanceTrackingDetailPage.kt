/*
 * Shows a maintenance order's movement track on a Baidu map, with the order's details in a panel
 * below it. The page gets its view model from Hilt and passes it the work number once. It then
 * draws from the view model's `uiState` and `maintenanceOrder`: a dotted track line, start and car
 * markers, a loading overlay and the detail panel. The camera is fitted to the track bounds
 * whenever they change, and location permission is requested only while the location provider is
 * on. HUD messages follow the view model's `messageState`, which is reset to `Free` when the
 * lifecycle stops.
 */
package com.mimenex.home.view.service.tracking.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.PolylineOptions
import com.blankj.utilcode.util.Utils
import com.renmerix.map.baidu_compose.BDMap
import com.renmerix.map.baidu_compose.overlay.Marker
import com.renmerix.map.baidu_compose.overlay.PolylineCustomTexture
import com.renmerix.map.baidu_compose.overlay.rememberMarkerState
import com.renmerix.map.baidu_compose.poperties.MapProperties
import com.renmerix.map.baidu_compose.position.rememberCameraPositionState
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.utils.LocationUtils
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.DisposableLifecycleCallbacks
import com.mimenex.base.widget.hud.CustomSnackbar
import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.base.widget.map.GrayCenterLoading
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.home.R
import com.mimenex.home.model.response.MaintenanceOrderInfo
import com.mimenex.home.view.scanner.HudMessageState

@Composable
fun MaintenanceTrackingDetailPage(
    navController: NavHostController,
    workNumber: String
) {
    val viewModel = hiltViewModel<MaintenanceTrackingDetailViewModel>()
    // This runs on every recomposition, but `remember` keyed on `navController` hands over the
    // same `NavActions` instance unless the controller itself changes.
    viewModel.setupNavActions(remember(navController) { NavActions(navController) })
    val uiState = viewModel.uiState
    val view = LocalView.current
    val maintenanceOrder by viewModel.maintenanceOrder.observeAsState()

    var requestProgressBar by remember { mutableStateOf<CustomSnackbar?>(null) }
    val cameraPositionState = rememberCameraPositionState()
    // The `Unit` key makes `setPrepareParams` run when the page enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.setPrepareParams(workNumber)
    }
    // Keyed on the bounds, so the camera animates again each time a new track area arrives. A null
    // value means no track yet, and the camera is left alone. The extra arguments pad the fitted
    // area.
    LaunchedEffect(uiState.trackLatLng) {
        uiState.trackLatLng?.let {
            cameraPositionState.animate(MapStatusUpdateFactory.newLatLngBounds(it, 200, 0, 200, 0))
        }
    }
    // Setting `Free` on stop changes the key of the message effect below. That effect then takes
    // its `else` branch and dismisses a progress snackbar still on screen.
    DisposableLifecycleCallbacks(
        onStop = {
            viewModel.messageState = HudMessageState.Free
        }
    )
    val locationFinePermissionState = rememberMultiplePermissionsHandlerState(
        Constant.NE_FINE_LOCATION_PERMISSION
    )
    MultiplePermissionsHandler(
        state = locationFinePermissionState,
        requestAlertText = stringResource(id = R.string.fine_location_permissionAlert),
        neverAskAlertText = stringResource(id = R.string.fine_location_permissionAlertNeverAsk)
    )
    // Ask for the location permission only while the location service is switched on
    LaunchedEffect(Unit) {
        // If the location provider is off, no permission prompt is shown during this visit.
        if (LocationUtils.isLocationProviderEnabled(Utils.getApp())) {
            locationFinePermissionState.requestPermission()
        }
    }
    // This runs on first composition and again whenever `allGranted` flips, whatever its value.
    // `startMapLocation` is therefore called even before or without the grant.
    LaunchedEffect(locationFinePermissionState.allGranted) {
        viewModel.startMapLocation()
    }
    // The effect restarts on each change of `messageState`. The explicit casts are needed because
    // a smart cast does not apply to the view model's mutable property.
    LaunchedEffect(viewModel.messageState) {
        when (viewModel.messageState) {
            HudMessageState.Loading -> {
                // The snackbar handle is kept so that a later non-message state can dismiss it.
                // The `Error`, `Success` and `Warning` branches leave it on screen.
                requestProgressBar = HudHelper.showInProcessMessage(view, "请求中...")
            }
            is HudMessageState.Error -> {
                HudHelper.showErrorMessage(
                    view,
                    (viewModel.messageState as HudMessageState.Error).message
                )
            }
            is HudMessageState.Success -> {
                HudHelper.showSuccessMessage(
                    view,
                    (viewModel.messageState as HudMessageState.Success).message
                )
            }
            is HudMessageState.Warning -> {
                HudHelper.showWarningMessage(
                    view,
                    (viewModel.messageState as HudMessageState.Warning).message
                )
            }
            else -> {
                // The handle is null if `Loading` never occurred, and a snackbar that is already
                // hidden is not dismissed twice.
                requestProgressBar?.let { hudMessage ->
                    if (hudMessage.isShown) { hudMessage.dismiss() }
                }
            }
        }
    }
    // Only a left inset is given, so the `Scaffold` adds no top, right or bottom padding around
    // the content.
    Scaffold(
        contentWindowInsets = WindowInsets(left = getXfdp(0))
    ) { innerPadding ->
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding))
        {
            XFToolbar(
                title = "",
                showBack = true,
                backgroundColor = Color.Transparent,
                onBackClick = viewModel::navigateUp
            )
            Column(modifier = Modifier.fillMaxSize()) {
                // `weight(1f)` gives the map all the height that the detail panel below leaves
                // free.
                Box(modifier = Modifier
                    .fillMaxSize()
                    .weight(1f))
                {
                    // Track data is requested from `onMapLoaded`, so loading starts only once the
                    // map is ready to draw overlays.
                    BDMap(
                        modifier = Modifier .matchParentSize(),
                        cameraPositionState = cameraPositionState,
                        properties = MapProperties(isBuildingEnabled = true),
                        uiSettings = uiState.uiSettings,
                        locationSource = uiState.locationSource,
                        onMapLoaded = viewModel::loadMovementTrackData,
                        content = {
                            if (uiState.latLngList.isNotEmpty()) {
                                val state = PolylineCustomTexture.create(
                                    isDottedLine = true,
                                    points = uiState.latLngList,
                                    textureArrayList = uiState.trackingTexture
                                )
                                // The track is drawn 15 wide with round joins and caps, and it
                                // does not react to taps.
                                PolylineCustomTexture(state = state, lineJoinType = PolylineOptions.LineJoinType.LineJoinRound, lineCapType = PolylineOptions.LineCapType.LineCapRound, isClickable = false, isThined = false, width = 15)
                                val startMarker = uiState.startOverlayMarker
                                if (startMarker != null) {
                                    // The start marker sits on the first track point and uses the
                                    // marker's default anchor.
                                    Marker(
                                        rememberMarkerState(position = uiState.latLngList.first()),
                                        isFlat = true,
                                        overlay = startMarker
                                    )
                                }
                                val driverMarker = uiState.carOverlayMarker
                                if (driverMarker != null) {
                                    // The car marker sits on the last point. `centerBias` (0.5,
                                    // 0.5) centres its icon on that point.
                                    Marker(
                                        state = rememberMarkerState(position = uiState.latLngList.last()),
                                        centerBias = Offset(0.5f, 0.5f),
                                        isFlat = true,
                                        overlay = driverMarker
                                    )

                                }
                            }
                        }
                    )
                    // The loading indicator is placed in the same `Box` after the map, so it is
                    // drawn over the map.
                    if (uiState.isLoading) {
                        GrayCenterLoading()
                    }
                }
                // The panel appears only once an order has loaded. Its height is capped at
                // `getXfdp(430)`, and item taps go to `onChangedPartConfirmClicked`.
                maintenanceOrder?.let {
                    MaintenanceTrackingDetail(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = getXfdp(430)),
                        order = it,
                        onItemClick = viewModel::onChangedPartConfirmClicked
                    )
                }
            }
        }
    }

    }
