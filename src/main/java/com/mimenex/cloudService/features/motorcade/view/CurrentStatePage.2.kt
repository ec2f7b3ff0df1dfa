package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.res.stringResource
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.renmerix.map.baidu_compose.BDMap
import com.renmerix.map.baidu_compose.overlay.MarkerInfoWindow
import com.renmerix.map.baidu_compose.overlay.rememberMarkerState
import com.renmerix.map.baidu_compose.position.rememberCameraPositionState
import com.mimenex.base.constant.Constant
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.cloudService.features.motorcade.vm.StateViewModel
import com.mimenex.cloudService.model.response.SingleVehicleInfoDtoListModule
import com.mimenex.cloudService.model.response.SingleVehicleStateDetailDto
import com.mimenex.cloud_service.R
import kotlinx.coroutines.launch

@Composable
fun stateLocationMap(
    stateLocation: List<SingleVehicleStateDetailDto>,
    viewModel: StateViewModel,
    motorcadeForHomeData: String,
    motorcadeVehicleState: SingleVehicleInfoDtoListModule,
    onLocationMapClick: (LatLng) -> Unit = {
    },
){
    val uiState = viewModel.uiState
    val coroutineScope = rememberCoroutineScope()
    // Kept across configuration changes so the map is not treated as unloaded after rotation.
    val isMapLoadedState = rememberSaveable {
        mutableStateOf(false)
    }

    val dragPadding = remember {
        androidx.compose.animation.core.Animatable(
            initialValue = Size.Zero,
            Size.VectorConverter
        )
    }

    val cameraPositionState = rememberCameraPositionState()
    val multiplePermissionsHandlerState =
        rememberMultiplePermissionsHandlerState(
            Constant.NE_FINE_LOCATION_PERMISSION,
        )

    // 定位权限申请，授权后开始定位
    MultiplePermissionsHandler(
        handleState = multiplePermissionsHandlerState,
        rationale = stringResource(id = R.string.cs_fine_location_permissionAlert),
        neverAskAgain = stringResource(id = R.string.cs_fine_location_permissionAlertNeverAsk),
        onGranted = { viewModel.startMapLocation() }
    )

    // Collects for as long as this page is composed, pushing every permission change to the view
    // model.
    LaunchedEffect(Unit) {
        //监听手机系统权限状态变化
        snapshotFlow { multiplePermissionsHandlerState.permissionStates }
            .collect { stateList ->
                viewModel.updateLocationPermission(stateList)
            }
    }
    // This runs on every recomposition, not in an effect, so each pass feeds all coordinates to
    // the view model again. Entries missing either BD09 coordinate are skipped.
    stateLocation.forEach { state->
        state.latitudeBd09?.let { latitude ->
            state.longitudeBd09?.let { longitude ->
                viewModel.updateLocation(latitude, longitude)
            }
        }
    }

    // Keyed on both values, so a location that arrives after the force flag still triggers the
    // move. The flag is cleared only after animate returns, and only when a position was
    // available.
    LaunchedEffect(uiState.isForceLocation, uiState.locationLatLng) {
        if (!uiState.isForceLocation) return@LaunchedEffect
        val pos = uiState.locationLatLng ?: return@LaunchedEffect

        val update = MapStatusUpdateFactory.newLatLng(pos)
        cameraPositionState.animate(update, 17)
        viewModel.onStartLocationCompleted()
    }

    // Re-runs when the grant state changes, so location starts once a requested permission is
    // granted. A null GNSS flag counts as off.
    LaunchedEffect(uiState.isOpenGnss, multiplePermissionsHandlerState.allGranted) {
        if (uiState.isOpenGnss == true ) {
            if (multiplePermissionsHandlerState.allGranted) {
                viewModel.startMapLocation()
            } else {
                multiplePermissionsHandlerState.requestPermission()
            }
        }
    }

    // 地图移动时切换拖拽标识尺寸的动画
    LaunchedEffect(cameraPositionState.isMoving) {
        // A new isMoving value restarts this effect, cancelling any unfinished animateTo: 45×20
        // while moving, 25×11 at rest.
        if (cameraPositionState.isMoving) {
            dragPadding.animateTo(Size(45f, 20f))
        } else {
            dragPadding.animateTo(Size(25f, 11f))
        }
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
            contentAlignment = Alignment.TopStart
        ) {
            BDMap(
                modifier = Modifier.matchParentSize(),
                cameraPositionState = cameraPositionState,
                properties = uiState.properties,
                uiSettings = uiState.uiSettings,
                onMapLoaded = {
                    viewModel.checkGnssStatus()
                    isMapLoadedState.value = true
                    coroutineScope.launch {
                        // onMapLoaded is not a suspend callback, so the initial move runs in the
                        // composition's scope and is cancelled when the page leaves composition.
                        stateLocationMapInitialMove(cameraPositionState)
                    }
                },
                onMapClick = onLocationMapClick,
            ) {
                stateLocation.forEach { state->
                    val locationRes = if (state.operateState == true) {
                        R.mipmap.icon_location
                    }else{
                        R.mipmap.out_icon
                    }

                    MarkerInfoWindow(
                        state = rememberMarkerState(
                            position = LatLng(
                                (state.latitudeBd09?.toDouble() ?: 0.0),
                                (state.longitudeBd09?.toDouble() ?: 0.0),
                            )
                        ),
                        anchor = Offset(0.95f,0.5f),
                        infoWindowYOffset = -56,
                        isPerspective = true,
                        title = state.engineCode,
                        icon = BitmapDescriptorFactory.fromResource(locationRes)!!,
                        visible = true,
                        content = {
                            MarkerInfoContentLocation(
                                state
                            )
                        }
                    )
                }
            }
        }
    }
}
