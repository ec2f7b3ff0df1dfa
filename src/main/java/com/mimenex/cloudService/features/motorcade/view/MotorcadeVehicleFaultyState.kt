/*
 * Shows one vehicle's position and fault status on a Baidu map. The screen asks a view model for
 * the vehicle state by engine code and shows a loading overlay while that query runs. Once the
 * query is over, it passes the returned coordinates, grade and fault names down to the map
 * composable. The map composable keeps a second view model in step with location permission,
 * device location and camera movement through keyed effects. It draws one marker whose info window
 * lists the faults, engine code, plate number and a colour-coded check grade.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.renmerix.map.baidu_compose.BDMap
import com.renmerix.map.baidu_compose.overlay.MarkerInfoWindow
import com.renmerix.map.baidu_compose.overlay.rememberMarkerState
import com.renmerix.map.baidu_compose.position.rememberCameraPositionState
import com.mimenex.base.constant.Constant
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.RowUniversal
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.base.widget.permission.MultiplePermissionsHandler
import com.mimenex.base.widget.permission.rememberMultiplePermissionsHandlerState
import com.mimenex.cloud_service.R
import com.mimenex.cloudService.features.motorcade.vm.FaultViewModel
import com.mimenex.cloudService.features.motorcade.vm.SingleVehicleStateModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Entry point for the route: it only forwards its arguments, so both view models fall back to
 * their Hilt-provided defaults in MotorcadeVehicleFaultyStateHome.
 */
@Composable
fun MotorcadeVehicleFaultyState(navController: NavHostController, engineCode: String) {
    MotorcadeVehicleFaultyStateHome(
        engineCode = engineCode, navController = navController,
    )
}


/**
 * Drives the query and loading state for one engine code and builds the screen: a back row drawn
 * above the content, with the map added only after the query reports it is over.
 */
@Composable
fun MotorcadeVehicleFaultyStateHome(
    navController: NavHostController,
    engineCode: String,
    singleVehicleStateModel: SingleVehicleStateModel = hiltViewModel(),
    mapViewModel: FaultViewModel = hiltViewModel(),
) {

    // Keyed on navController so that a new controller gets a new NavActions, while recompositions
    // with the same controller reuse the existing one; the view model is handed that instance on
    // every recomposition.
    val navAction = remember(navController) { NavActions(navController) }
    singleVehicleStateModel.setupNavActions(navAction)

    // 缓冲数据
    var loading = remember { mutableStateOf(false) }
    // observeAsState starts as null until the LiveData emits, and null is treated like true by the
    // effect below: the loading overlay is hidden and no fetch starts.
    val dataQueryOver by singleVehicleStateModel.dataQueryOver.observeAsState()
    // The effect restarts on every change of dataQueryOver, so a switch away from false during the
    // 180 ms wait cancels the pending fetch.
    LaunchedEffect(dataQueryOver) {
        if (dataQueryOver == false) {
            loading.value = true
            delay(180) //延迟180ms
            // The fetch is expected to flip dataQueryOver to true when it finishes, which re-runs
            // this effect into the else branch and hides the overlay.
            singleVehicleStateModel.fetchMotorcadeVehicleState(engineCode)
        } else {
            loading.value = false
        }
    }

    // 添加 CustomLoading 组件
    CustomLoading(visibility = loading)

    val motorcadeVehicleState by singleVehicleStateModel.motorcadeVehicleState.observeAsState()
    val context = LocalContext.current

    Scaffold(
        modifier = Modifier.imePadding(),
        contentWindowInsets = WindowInsets(left = 0.xfdp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)
                .padding(it)
        ) {

            // The zIndex of 10 keeps the back arrow and title above the map, which is drawn later
            // in the same Box.
            Box(modifier = Modifier
                .padding(it)
                .zIndex(10f)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.xfdp, top = 52.xfdp, end = 12.xfdp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The back handler comes from SingleVehicleStateNavigateUpAction built on the
                    // view model, which was given the NavActions above.
                    Image(painter = painterResource(id = R.mipmap.btn_left_back),
                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = SingleVehicleStateNavigateUpAction(singleVehicleStateModel)))
                    Text(
                        text = "车辆位置",
                        color = Color(0xFF333333),
                        fontSize = 18.xfsp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.weight(1f)
                    )
                }
            }

            // Fallbacks for a missing state: "--" as the engine text, an empty plate, grade 999
            // and no faults. Grade 999 lands in the else branch of the grade mapping, so it is
            // shown in grey.
            var detailEngineCode = motorcadeVehicleState?.engineCode ?: "--"
            var vehiclePlateCode = motorcadeVehicleState?.vehiclePlateCode ?: ""
            var checkGrade = motorcadeVehicleState?.checkGrade ?: 999
            var faultNameList = motorcadeVehicleState?.faultNameList ?: listOf()

            // The map is composed only after the query is over, so its onMapLoaded camera move and
            // marker use the fetched coordinates rather than the fallbacks.
            if (dataQueryOver == true) {
                var latitudeBd09 = motorcadeVehicleState?.latitudeBd09 ?: "0.0"
                var longitudeBd09 = motorcadeVehicleState?.longitudeBd09 ?: "0.0"
                VehicleFaultyLocationMap(
                    msgStr = detailEngineCode,
                    latitudeBd09 = latitudeBd09,
                    longitudeBd09 = longitudeBd09,
                    checkGrade = checkGrade,
                    faultNameList = faultNameList,
                    vehiclePlateCode = vehiclePlateCode,
                    viewModel = mapViewModel,
                    showText = false,
                )
            }

        }
    }
}


/**
 * Renders the vehicle marker on a Baidu map and wires FaultViewModel to permission, GNSS and
 * camera events. The ui state read from the view model supplies the map properties, UI settings,
 * forced-location flag and device coordinates.
 */
@Composable
fun VehicleFaultyLocationMap(
    msgStr: String,
    latitudeBd09: String,
    longitudeBd09: String,
    checkGrade: Int,
    faultNameList: List<String>,
    vehiclePlateCode: String,
    viewModel: FaultViewModel,
    showText: Boolean = false,
    @DrawableRes locationIcon: Int = R.mipmap.icon_location,
    onLocationMapClick: (LatLng) -> Unit = {},
) {


    // Scoped to this composable, so the camera animation launched from onMapLoaded is cancelled
    // when the map leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val uiState = viewModel.getUiState()

    var isMapLoaded by rememberSaveable { mutableStateOf(false) }
    val dragDropAnimatable = remember { Animatable(Size.Zero, Size.VectorConverter) }

    val cameraState = rememberCameraPositionState()
    // 位置权限获取
    val locationGettingState =
        rememberMultiplePermissionsHandlerState(Constant.NE_FINE_LOCATION_PERMISSION)
    // The trailing lambda passed to the permission handler calls startMapLocation, which ties
    // device location start-up to the fine-location permission flow.
    MultiplePermissionsHandler(
        locationGettingState,
        stringResource(R.string.cs_fine_location_permissionAlert),
        stringResource(R.string.cs_fine_location_permissionAlertNeverAsk)
    ) {
        viewModel.startMapLocation()
    }

    // Keyed on Unit, so the effect runs once per composition lifetime; snapshotFlow emits the
    // grant state again only when it changes, and each new value is reported to the view model.
    LaunchedEffect(Unit) {
        snapshotFlow {
            locationGettingState.allGranted
        }.collect { granted ->
            viewModel.onLocationGrantedSourceChanged(isGranted = granted)
        }
    }

    //如果外部定位有变化则更新view model中的坐标，状态等
    viewModel.updateLocation(latitudeBd09, longitudeBd09)

    //当forceLocation为true时，有坐标点更新时触发自动定位
    LaunchedEffect(key1 = uiState.isForceLocation, key2 = uiState.locationLatLng) {
        // After this effect, updateLocation is called on every recomposition with the incoming
        // coordinate strings. Here, when forced location is on and a device coordinate exists, the
        // camera animates to it with level 17 and then tells the view model the start is done. A
        // null coordinate does nothing until the next key change.
        if (uiState.isForceLocation) {
            uiState.locationLatLng?.let {
                cameraState.animate(
                    MapStatusUpdateFactory.newLatLng(it),
                    17,
                )
                viewModel.onStartLocationCompleted()
            }
        }
    }

    //当用户手动选择打开定位时
    LaunchedEffect(key1 = uiState.isOpenGnss, key2 = locationGettingState.allGranted) {
        // allGranted is also a key, so when the user opens GNSS without permission, the request
        // fires first, and the later grant re-runs this effect into startMapLocation.
        if (uiState.isOpenGnss == true) {
            if (locationGettingState.allGranted) {
                viewModel.startMapLocation()
            } else {
                locationGettingState.requestPermission()
            }
        }
    }

    // Animates a size between 45×20 while the camera is moving and 25×11 once it stops; each
    // change of isMoving restarts the animation toward the new target.
    LaunchedEffect(key1 = cameraState.isMoving) {
        if (cameraState.isMoving) {
            dragDropAnimatable.animateTo(Size(45F, 20F))
        } else {
            dragDropAnimatable.animateTo(Size(25F, 11F))
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // onMapLoaded checks GNSS status, marks the map as loaded and moves the camera to the
            // vehicle, not the device. Clicks on the map go to the caller's onLocationMapClick,
            // which does nothing by default.
            BDMap(
                modifier = Modifier.matchParentSize(),
                cameraPositionState = cameraState,
                properties = uiState.properties,
                uiSettings = uiState.uiSettings,
                onMapLoaded = {
                    viewModel.checkGnssStatus()
                    isMapLoaded = true
                    coroutineScope.launch {
                        // Runs in the remembered scope because onMapLoaded is a plain callback and
                        // not a coroutine; it gets the same coordinate strings that the marker
                        // parses.
                        animateVehicleLocation(cameraState, latitudeBd09, longitudeBd09)
                    }
                },
                onMapClick = onLocationMapClick,
                content = {
                    val markerState = rememberMarkerState(
                        position = LatLng(
                            latitudeBd09.toDouble(),
                            longitudeBd09.toDouble()
                        )
                    )
                    MarkerInfoWindow(
                        state = markerState,
                        infoWindowAnchor = Offset(0.95f, 0.5f),
                        infoWindowYOffset = -56,
                        isPerspective = true,
                        title = msgStr,
                        icon = BitmapDescriptorFactory.fromResource(locationIcon),
                        visible = true,
                        content = {
                            Column(
                                modifier = Modifier
                                    .background(color = Color.Black, shape = RoundedCornerShape(5.xfdp)),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The fault line comes first in the black info bubble, above the
                                // engine, plate and grade rows.
                                FaultNamesDisplay(faultNameList)
                                Row {
                                    Text(
                                        text = "发动机:",
                                        color = Color.White,
                                        fontSize = 12.xfsp,
                                        style = XFTheme.typography.body,
                                        modifier = Modifier.wrapContentWidth()
                                    )
                                    Text(
                                        text = msgStr,
                                        color = Color.White,
                                        fontSize = 12.xfsp,
                                        style = XFTheme.typography.body,
                                        modifier = Modifier
                                            .wrapContentWidth()
                                            .padding(end = 20.xfdp)
                                    )
                                }
                                Row {
                                    Text(
                                        text = "车牌号:",
                                        color = Color.White,
                                        fontSize = 12.xfsp,
                                        style = XFTheme.typography.body,
                                        modifier = Modifier.wrapContentWidth()
                                    )
                                    Text(
                                        text = vehiclePlateCode,
                                        color = Color.White,
                                        fontSize = 12.xfsp,
                                        style = XFTheme.typography.body,
                                        modifier = Modifier
                                            .wrapContentWidth()
                                            .padding(end = 20.xfdp)
                                    )
                                }

                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {

                                    // Maps the grade to an ARGB colour and a label. Grades 4 and 5
                                    // share red and the same text, 3 is yellow, 2 and 1 are green,
                                    // and every other value, including 0, negatives and the
                                    // fallback 999, takes the grey entry.
                                    val checkGradeDes: Pair<Int, String> = when (checkGrade) {
                                        5 -> Pair(Color.Red.toArgb(), "车辆故障")
                                        4 -> Pair(Color.Red.toArgb(), "车辆故障")
                                        3 -> Pair(Color.Yellow.toArgb(), "亚健康")
                                        2 -> Pair(Color(0xFF49CB16).toArgb(), "健康")
                                        1 -> Pair(Color(0xFF49CB16).toArgb(), "亚健康")
                                        else -> Pair(Color(0xA6333333).toArgb(), "设备未接入")
                                    }

                                    Text(
                                        text = "检测等级:",
                                        color = Color.White,
                                        fontSize = 12.xfsp,
                                        style = XFTheme.typography.body,
                                        modifier = Modifier.wrapContentWidth()
                                    )
                                    // The colour was stored as an ARGB Int, so Color(Int) turns it
                                    // back into a Compose colour for the grade label.
                                    Text(
                                        text = checkGradeDes.second,
                                        color = Color(checkGradeDes.first),
                                        fontSize = 12.xfsp,
                                        style = XFTheme.typography.body,
                                        modifier = Modifier.wrapContentWidth()
                                    )
                                }
                            }
                        }
                    )
                }
            )
        }
    }
}

/**
 * Joins the fault names into one line, separated by a full-width semicolon with none after the
 * last entry. It shows "--" when nothing was appended, and a tap on the text toggles between one
 * ellipsized line and full wrapping.
 */
@Composable
fun FaultNamesDisplay(faultNameList: List<String>?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically, // 垂直居中
    ) {
        // One remembered StringBuilder is reused across recompositions. The "--" it starts with is
        // always removed by the clear below, so the placeholder only comes from the empty check.
        val resultBuilder = remember { mutableStateOf(StringBuilder("--")) }
        // Clearing before each rebuild keeps names from piling up across recompositions; without
        // it, every recomposition would append the whole list again.
        resultBuilder.value.clear()

        // Example: ["A", "B"] gives "A；B", since only the index below size - 1 gets a separator. A
        // null or empty list appends nothing.
        faultNameList?.forEachIndexed { index, faultName ->
            resultBuilder.value.append(faultName)
            if (index < faultNameList.size - 1) {
                resultBuilder.value.append("；")
            }
        }

        // 状态变量来控制点击效果
        val isExpanded = remember { mutableStateOf(false) }

        // Reached with an empty builder when the list is null or empty; a list of empty strings
        // also ends up empty here and shows "--".
        if (resultBuilder.value.isEmpty()) {
            resultBuilder.value.append("--")
        }

        // 调整内边距
        RowUniversal(
            modifier = Modifier.padding(end = 20.xfdp),
            spacing = 3.xfdp,
            verticalAlignment = Alignment.Top,
        ) {

            Text(
                text = "故障:",
                color = Color.White,
                fontSize = 12.xfsp,
                style = XFTheme.typography.body,
                maxLines = 1, // 限制为一行
                overflow = TextOverflow.Ellipsis, // 点号省略
            )

            // Reads isExpanded, so each toggle recomposes this Text with the matching maxLines and
            // overflow pair.
            Text(
                text = resultBuilder.value.toString(),
                color = Color.White,
                fontSize = 12.xfsp,
                style = XFTheme.typography.body,
                maxLines = if (isExpanded.value) Int.MAX_VALUE else 1, // 收起时限制为一行
                overflow = if (isExpanded.value) TextOverflow.Clip else TextOverflow.Ellipsis, // 收起时点号省略
                modifier = Modifier
                    .padding(bottom = 3.xfdp) // 添加底部内边距
                    // 添加点击修饰符
                    .debouncedClickable {
                        // debouncedClickable comes from the base module, so rapid repeated taps
                        // are expected to flip the state fewer times than plain clickable would.
                        isExpanded.value = !isExpanded.value // 切换展开状态
                    }
            )
        }

    }
}
