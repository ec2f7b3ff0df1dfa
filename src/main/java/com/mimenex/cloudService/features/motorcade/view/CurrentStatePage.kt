/*
 * Shows a motorcade's current vehicle state as a header with a back arrow, a map with one marker
 * per vehicle that has coordinates, and a bottom card of running, stopped and alert counts.
 * CurrentStateHomePage watches CurrentStateModel's LiveData, starts the detail fetch when the
 * query flag reads false, and hands the data to stateLocationMap once both the summary module and
 * the per-vehicle list are present. stateLocationMap drives StateViewModel for location
 * permission, GNSS checks and camera moves. Its markers' info windows are built by
 * MarkerInfoContentLocation and FaultNamesDisplay. zIndex values keep the header and the card
 * drawn above the map.
 */
package com.mimenex.cloudService.features.motorcade.view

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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.cloud_service.R
import com.mimenex.cloudService.features.motorcade.vm.CurrentStateModel
import com.mimenex.cloudService.features.motorcade.vm.StateViewModel
import com.mimenex.cloudService.model.response.SingleVehicleInfoDtoListModule
import com.mimenex.cloudService.model.response.SingleVehicleStateDetailDto
import kotlinx.coroutines.delay
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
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
import kotlinx.coroutines.launch
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.style.TextOverflow
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.RowUniversal

@Composable
fun CurrentStatePage(navController: NavHostController, motorcadeForHomeData: String,motorcadeCode:String) {

    // Call the main page composable defined in this file
    CurrentStateHomePage(navController, motorcadeForHomeData,motorcadeCode)
}

/**
 * Builds the whole page: vehicle data comes from CurrentStateModel's LiveData and map and location
 * state from StateViewModel. Both view models default to hiltViewModel() so a caller can pass its
 * own instances.
 */
@Composable
fun CurrentStateHomePage(
    navController: NavHostController,
    motorcadeForHomeData: String,
    motorcadeCode: String,
    mapViewModel: StateViewModel = hiltViewModel(),
    currentStateModel: CurrentStateModel = hiltViewModel()
) {

    // The NavActions instance is remembered per navController, so every recomposition passes the
    // same object to setupNavActions on the next line, which runs again on each recomposition.
    val navAction = remember(navController) { NavActions(navController) }
    currentStateModel.setupNavActions(navAction)
    val context = LocalContext.current
    val isLoading = remember { mutableStateOf(false) }
    // observeAsState yields null until the LiveData holds a value, so dataQueryOver has three
    // states: null, false and true.
    val dataQueryOver: Boolean? by currentStateModel.dataQueryOver.observeAsState()
    LaunchedEffect(dataQueryOver) {
        // Only an explicit false shows the spinner and triggers a fetch; null and true both hide
        // it. For example, the flag going null → false → true shows nothing, then the spinner plus
        // one fetch, then hides the spinner. The effect is keyed on the flag, so it reruns only
        // when the value changes.
        if (dataQueryOver != false) {
            isLoading.value = false
        } else {
            isLoading.value = true
            delay(180L)
            // motorcadeCode.toLong() throws NumberFormatException if the route argument is not a
            // plain decimal integer.
            currentStateModel.fetchMotorcadeCurrentStateDetail(motorcadeCode.toLong())
        }
    }

    // CustomLoading receives the MutableState itself rather than its value, so it reads the live
    // flag written by the effect above.
    CustomLoading(isLoading)

    val motorcadeVehicleState: SingleVehicleInfoDtoListModule? by currentStateModel.motorcadeCurrentStateDetail.observeAsState()
    val motorcadeVehicleStateDetailDto: List<SingleVehicleStateDetailDto>? by currentStateModel.singleVehicleStateDetailDto.observeAsState()

    // WindowInsets(left = 0) leaves every side at zero and the Scaffold has no bars. As a result,
    // the paddingValues passed down carry no system-bar insets, and the 52 top padding in the
    // header row supplies the top offset.
    Scaffold(
        modifier    = Modifier.imePadding(),
        contentWindowInsets = WindowInsets(left = 0.getXfdp()),
    ) { paddingValues ->
        Box(
            Modifier.fillMaxSize()
                .background(Color.Transparent) //整体背景
                .padding(paddingValues),
        ) {

            // In a Box, later children draw over earlier ones; zIndex(10f) keeps this header above
            // the map composed after it.
            Box(Modifier.padding(paddingValues).zIndex(10f)) {

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.getXfdp(), top = 52.getXfdp(), end = 12.getXfdp()),
                    ) {

                        Image(
                            modifier =Modifier.clickable(
                                onClick = CurrentStateNavigateUp(currentStateModel),
                            ),
                            painter = painterResource(R.mipmap.btn_left_back),
                            contentDescription = null
                        )

                        Text(
                            text = "车辆状态",
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.Center,
                            color = Color(0xFF333333),
                            fontSize = 18.getXfsp()
                        )


                    }


            }


            // The map is composed only when both the per-vehicle list and the summary module are
            // non-null, so nothing is drawn behind the header and card until both have arrived.
            motorcadeVehicleStateDetailDto?.let { list ->
                motorcadeVehicleState?.let { module ->
                    stateLocationMap(list, mapViewModel, motorcadeForHomeData, module)
                }
            }

            // The card area is 230 tall and bottom-aligned, while its white column is only 148
            // tall, so the map shows through the rest. zIndex(10f) again lifts it above the map.
            Box(
                modifier = Modifier.width(345.getXfdp()).height(230.getXfdp())
                    .align(Alignment.BottomCenter)
                    .background(Color.Transparent, RoundedCornerShape(8.getXfdp()))
                    .zIndex(10f)
            ){
                Column(modifier = Modifier.height(148.getXfdp())
                    .background(Color.White, RoundedCornerShape(8.getXfdp()))){
                    // The title and the counts row each take weight 1f, so they split the width
                    // evenly.
                    Row(modifier = Modifier.padding(horizontal = 15.getXfdp(), vertical = 10.getXfdp()), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top){
                        Text(text = motorcadeForHomeData, modifier = Modifier.weight(1f), color = Color(0xFF333333), fontSize = 17.getXfsp())
                        Row(modifier = Modifier.weight(1f)) {
                            // Missing counts fall back to 0 here, while the four figures below
                            // fall back to "--".
                            val runCount = motorcadeVehicleState?.runCount?: 0
                            Image(painter = painterResource(R.mipmap.green_small), modifier = Modifier.size(24.getXfdp()).padding(end=5.getXfdp()),contentDescription = null)

                            Text(text = "运行：${runCount}", color = Color(0xFF999999), fontSize = 14.getXfsp())

                            val shutdownCount = motorcadeVehicleState?.shutdownCount?:0
                            Image(painter = painterResource(R.mipmap.gray_small), modifier = Modifier.size(24.getXfdp()).padding(start=10.getXfdp(), end=5.getXfdp()),contentDescription = null)
                            Text(text = "停机：${shutdownCount}", color = Color(0xFF999999), fontSize = 14.getXfsp())
                        }
                    }

                    Row(){
                        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally){
                            // Mixing an Int with the "--" fallback gives an Any, so toString()
                            // turns either case into the displayed text. For example, null shows
                            // "--" and 3 shows "3".
                            Text(text = (motorcadeVehicleState?.nowShutdownCount?:"--").toString(), color = Color(0xFF333333), fontSize = 20.getXfsp(), fontWeight = FontWeight.Bold)
                            Text(text = "立即停机维护", color = Color(0xFF999999), fontSize = 11.getXfsp())
                            Image(painter = painterResource(R.mipmap.remind1), modifier = Modifier.width(40.getXfdp()).padding(top = 5.getXfdp()),contentDescription = null)

                        }
                        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally){
                            Text(text = (motorcadeVehicleState?.nowActionCount?:"--").toString(), color = Color(0xFF333333), fontSize = 20.getXfsp(), fontWeight = FontWeight.Bold)
                            Text(text = "立即采取行动", color = Color(0xFF999999), fontSize = 11.getXfsp())
                            Image(painter = painterResource(R.mipmap.remind2), modifier = Modifier.width(40.getXfdp()).padding(top = 5.getXfdp()),contentDescription = null)
                        }
                        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally){
                            Text(text = (motorcadeVehicleState?.laterActionCount?:"--").toString(), color = Color(0xFF333333), fontSize = 20.getXfsp(), fontWeight = FontWeight.Bold)
                            Text(text = "稍后采取行动", color = Color(0xFF999999), fontSize = 11.getXfsp())
                            Image(painter = painterResource(R.mipmap.remind3), modifier = Modifier.width(40.getXfdp()).padding(top = 5.getXfdp()),contentDescription = null)
                        }
                        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally){
                            Text(text = (motorcadeVehicleState?.warnCount?:"--").toString(), color = Color(0xFF333333), fontSize = 20.getXfsp(), fontWeight = FontWeight.Bold)
                            Text(text = "提醒注意", color = Color(0xFF999999), fontSize = 11.getXfsp())
                            Image(painter = painterResource(R.mipmap.remind4), modifier = Modifier.width(40.getXfdp()).padding(top = 5.getXfdp()),contentDescription = null)
                        }
                    }
                }
                // This 42-tall box at zIndex 9 sits just under the card's 10 and has no content.
                Box(modifier = Modifier.width(345.getXfdp()).height(42.getXfdp()).align(Alignment.BottomCenter).padding(bottom=40.getXfdp()).background(Color.Transparent).zIndex(9f)
                ){

                }

            }



        }
    }

}


/**
 * Renders the vehicle map and wires it to StateViewModel. It runs the permission flow, pushes each
 * vehicle's BD09 position into the view model, moves the camera when the view model asks for it,
 * and draws one marker per vehicle with both coordinates. Clicks on bare map go to
 * onLocationMapClick, which does nothing by default.
 */
@Composable
fun stateLocationMap(
    stateLocation: List<SingleVehicleStateDetailDto>,
    viewModel: StateViewModel,
    motorcadeForHomeData: String,
    motorcadeVehicleState: SingleVehicleInfoDtoListModule,
    onLocationMapClick: (LatLng) -> Unit = {
    },
){
    // uiState is read each composition, so the effects keyed on its fields below restart whenever
    // the view model replaces those values.
    val uiState = viewModel.uiState
    val coroutineScope = rememberCoroutineScope()
    // rememberSaveable keeps the map-loaded flag across configuration changes and process
    // recreation, unlike the plain remember used for the other state.
    val isMapLoadedState = rememberSaveable {
        mutableStateOf(false)
    }

    // Animatable over Size with Size.VectorConverter lets width and height animate together
    // between the two sizes set in the camera-movement effect.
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
        state = multiplePermissionsHandlerState,
        requestAlertText = stringResource(id = R.string.cs_fine_location_permissionAlert),
        neverAskAlertText = stringResource(id = R.string.cs_fine_location_permissionAlertNeverAsk),
        onGranted = { viewModel.startMapLocation() }
    )

    // Keyed on Unit, this collector lives as long as the map is composed. snapshotFlow emits only
    // when allGranted changes, so the view model hears each grant or revoke once.
    LaunchedEffect(Unit) {
        //监听手机系统权限状态变化
        snapshotFlow { multiplePermissionsHandlerState.allGranted }
            .collect { stateList ->
                viewModel.updateLocationPermission(stateList)
            }
    }
    // Runs once per new list of vehicles, not on every recomposition: each update writes uiState,
    // which recomposes this page. Entries missing either BD09 coordinate are skipped.
    LaunchedEffect(stateLocation) {
        // Each vehicle with both coordinates causes one updateLocation call, in list order. For
        // example, three vehicles where one lacks a longitude give two calls.
        stateLocation.forEach { state->
            state.latitudeBd09?.let { latitude ->
                state.longitudeBd09?.let { longitude ->
                    viewModel.updateLocation(latitude, longitude)
                }
            }
        }
    }

    LaunchedEffect(uiState.isForceLocation, uiState.locationLatLng) {
        // The camera moves only when the view model has set the force flag and a position is
        // present. If either is missing the effect exits, and it waits for the next change to
        // either key.
        if (!uiState.isForceLocation) return@LaunchedEffect
        val pos = uiState.locationLatLng ?: return@LaunchedEffect

        val update = MapStatusUpdateFactory.newLatLng(pos)
        // This moves the camera to the target at zoom level 17. onStartLocationCompleted is called
        // only after animate returns.
        cameraPositionState.animate(update, 17)
        viewModel.onStartLocationCompleted()
    }

    LaunchedEffect(uiState.isOpenGnss, multiplePermissionsHandlerState.allGranted) {
        // The comparison with true treats a null isOpenGnss like false. When GNSS is on, location
        // starts at once if permission is held; otherwise a request is made. Because allGranted is
        // also a key, a later grant reruns this effect and reaches startMapLocation.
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
        if (cameraPositionState.isMoving) {
            // While the camera moves the size target is 45×20, and it eases back to 25×11 once
            // movement stops. Each change of isMoving cancels the running animation and starts the
            // other.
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
            // The callback on map load checks GNSS, marks the map as loaded and launches
            // animateCameraToBeijing. It uses the remembered scope because the callback itself is
            // not a coroutine.
            BDMap(
                modifier = Modifier.matchParentSize(),
                cameraPositionState = cameraPositionState,
                properties = uiState.properties,
                uiSettings = uiState.uiSettings,
                onMapLoaded = {
                    viewModel.checkGnssStatus()
                    isMapLoadedState.value = true
                    coroutineScope.launch {
                        animateCameraToBeijing(cameraPositionState)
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

                    // Entries missing either coordinate get no marker, matching the vehicles
                    // skipped by the updateLocation loop.
                    if (state.latitudeBd09 == null || state.longitudeBd09 == null) return@forEach
                    // Keying by engine code and both coordinates ties each remembered marker state
                    // to one vehicle at one position. A change in any of the three gives a fresh
                    // state built from the new LatLng.
                    key(state.engineCode, state.latitudeBd09, state.longitudeBd09) {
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
}


/**
 * 故障名称显示组件
 * 默认只显示一行故障信息，点击故障文本后展开或收起完整故障信息
 */
@Composable
fun FaultNamesDisplay(dto: SingleVehicleStateDetailDto?) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The remembered StringBuilder is reused and rebuilt on every recomposition, so its
        // starting "--" is always cleared before use.
        var sb by remember { mutableStateOf(StringBuilder("--")) }
        LaunchedEffect(dto) {
        }
        // 每次重组时按"/"拼接全部故障名称
        sb.clear()
        // Names are joined with "/" and no trailing separator, because a slash is appended only
        // before the last index. For example, ["A", "B", "C"] becomes "A/B/C", and a single name
        // gets no slash.
        dto?.faultNameList?.forEachIndexed { index, faultName ->
            sb.append(faultName)
            if (index < dto.faultNameList.size - 1) {
                sb.append("/")
            }
        }
        var isExpanded by remember { mutableStateOf(false) }
        // A null dto, a null list or an empty list leave the builder empty, so "--" is shown
        // instead. A list holding only empty strings also ends here.
        if (sb.toString().isEmpty()) {
            sb.append("--")
        }

        // 故障文本
        RowUniversal(
            modifier = Modifier.padding(end = 20.xfdp),
            spacing = 3.xfdp,
            verticalAlignment = Alignment.Top,
        ) {
            // "故障:"标签
            Text(
                text = "故障:",
                color = Color.White,
                fontSize = 12.xfsp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = XFTheme.typography.body,
            )
            // A debounced tap flips isExpanded. Expanded means unlimited lines with clipping;
            // collapsed means one line ending in an ellipsis. isExpanded is remembered, so it
            // survives recomposition even when the dto changes.
            Text(
                text = sb.toString(),
                modifier = Modifier.debouncedClickable(onClick = { isExpanded = !isExpanded }),
                color = Color.White,
                fontSize = 12.xfsp,
                maxLines = if (isExpanded) Int.MAX_VALUE else 1,
                overflow = if (isExpanded) TextOverflow.Clip else TextOverflow.Ellipsis,
                style = XFTheme.typography.body,
            )
        }
    }
}

/**
 * 车辆标注的信息窗：发动机编号、车牌号和故障名称
 */
@Composable
fun MarkerInfoContentLocation(dto: SingleVehicleStateDetailDto) {
    // The fault line comes first, then the engine code and plate number. Either of the latter
    // shows "--" when null, in white 12-size text for the dark info window.
    Column(horizontalAlignment = Alignment.Start) {
        FaultNamesDisplay(dto)
        Text(text = "发动机:${dto.engineCode ?: "--"}", color = Color.White, fontSize = 12.xfsp, style = XFTheme.typography.body)
        Text(text = "车牌号:${dto.vehiclePlateCode ?: "--"}", color = Color.White, fontSize = 12.xfsp, style = XFTheme.typography.body)
    }
}
