/*
 * Draws the fleet home screen: a fleet title that opens a searchable dropdown for switching
 * fleets, pull-to-refresh, a column of metric cards that lead to further pages, a map of the
 * fleet's vehicles and a health ring with its legend. All data comes from MotorcadeHomePageModel's
 * LiveData, observed as Compose State. One LaunchedEffect loads the initial data, and another
 * fetches vehicle state whenever the fleet id changes. The card and dropdown handlers are action
 * objects built from the model and the observed states. Two local flags are shared between parts
 * of the screen: expanded opens the dropdown, and funNotSupportExpend shows the coming-soon
 * dialog.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.model.LatLng
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.renmerix.map.baidu_compose.BDMap
import com.renmerix.map.baidu_compose.overlay.Marker
import com.renmerix.map.baidu_compose.overlay.rememberMarkerState
import com.renmerix.map.baidu_compose.position.rememberCameraPositionState
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.cloudService.basic.ComingSoonDialog
import com.mimenex.cloudService.features.home.view.SearchTextField
import com.mimenex.cloudService.features.motorcade.vm.MotorcadeHomePageModel
import com.mimenex.cloudService.navigation.NavRoute
import com.mimenex.cloudService.model.response.SingleVehicleStateDetailDto
import com.mimenex.cloud_service.R
import kotlinx.coroutines.launch

/**
 * 车队首页：切换车队（可搜索），下拉刷新，车辆地图，健康环，车队指标卡片进入各车队页面
 */
@Composable
fun MotorcadePage(
    navController: NavHostController,
    motorCafeHomeViewModel: MotorcadeHomePageModel = hiltViewModel()
) {
    val navActions = remember(navController) { NavActions(navController) }
    // setupNavActions runs on every recomposition with the remembered NavActions, so the model has
    // its navigation before any card can call navigateTo.
    motorCafeHomeViewModel.setupNavActions(navActions)
    val scope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    val dataInit = motorCafeHomeViewModel.dataInit.observeAsState()
    val motorcadeInfo = motorCafeHomeViewModel.motorcadeInfo.observeAsState()
    val motorcadeForHomeData = motorCafeHomeViewModel.motorcadeForHomeData.observeAsState()
    val motorcadeId = motorCafeHomeViewModel.motorcadeId.observeAsState()
    val motorcadeHomePage = motorCafeHomeViewModel.motorcadeHomePage.observeAsState()
    val funNotSupportExpend = remember { mutableStateOf(false) }
    val expanded = remember { mutableStateOf(false) }

    val dataQueryOver = motorCafeHomeViewModel.dataQueryOver.observeAsState()
    val searchMotorCadeName = motorCafeHomeViewModel.searchMotorCadeName.observeAsState()
    val vehicles = motorCafeHomeViewModel.singleVehicleStateDetailDto.observeAsState()

    // The effect restarts whenever dataInit's value changes, and initHomeData runs only for false.
    // A null value, before the LiveData emits, and true do nothing. For example, a change from
    // null to false starts exactly one load.
    LaunchedEffect(dataInit.value) {
        if (dataInit.value == false) {
            motorCafeHomeViewModel.initHomeData()
        }
    }
    // The vehicles on the map follow the fleet shown: first load and each switch.
    LaunchedEffect(motorcadeId.value) {
        // takeIf drops both 0 and null, so neither value triggers a detail fetch. A switch from
        // fleet 12 to fleet 15 restarts the effect and fetches for 15.
        motorcadeId.value?.takeIf { it != 0L }?.let { motorCafeHomeViewModel.fetchMotorcadeCurrentStateDetail(it) }
    }

    // The spinner shows only while dataQueryOver is false. Null and true both hide it. The
    // Scaffold's padding is applied to the refresh container.
    Scaffold(snackbarHost = { SnackbarHost(hostState = snackBarHostState) }) { padding ->
        if (funNotSupportExpend.value) {
            ComingSoonDialog(true, MotorcadeCodeSwitchCollapse(funNotSupportExpend))
        }
        // Pulling reloads the fleet list, the shown fleet's figures and its vehicles.
        UltraSwipeRefresh(
            isRefreshing = dataQueryOver.value?.not() == true,
            isLoading = false,
            onRefresh = {
                scope.launch {
                    // The three fetches run in order in one coroutine, each starting after the
                    // previous one returns. The vehicle fetch reads motorcadeId's value after the
                    // first two have finished.
                    motorcadeHomeFetch(snackBarHostState, motorCafeHomeViewModel)
                    motorcadeHomeFetchHomePage(motorCafeHomeViewModel, motorcadeId)
                    motorcadeId.value?.let { motorCafeHomeViewModel.fetchMotorcadeCurrentStateDetail(it) }
                }
            },
            onLoadMore = MotorcadeHomeNoopAction,
            refreshEnabled = true,
            loadMoreEnabled = false,
            modifier = Modifier.padding(padding)
        ) {
        // The column scrolls inside the refresh container, and spacedBy puts 10 between the title,
        // the cards, the map and the ring.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .background(Color(0xFFF8F8F8))
                .padding(horizontal = 15.xfdp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.xfdp)
        ) {
            // A tap launches a coroutine that hands motorcadeCodeSwitchClick a lambda, which flips
            // expanded when called.
            Row(
                modifier = Modifier
                    .padding(top = 10.xfdp)
                    .clickable { scope.launch { motorcadeCodeSwitchClick { expanded.value = !expanded.value } } },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null fleet name shows "--".
                Text(motorcadeForHomeData.value ?: "--", fontSize = 18.xfsp, fontWeight = FontWeight.Bold)
                MotorcadeDropdownIcon()
            }
            // The typed text stays with the filter it made (the model's searchMotorCadeName) when the menu closes.
            var search by remember { mutableStateOf("") }
            // Dismissing the menu passes expanded to MotorcadeCodeSwitchCollapse. The same class
            // closes the coming-soon dialog when it is given funNotSupportExpend.
            DropdownMenu(expanded = expanded.value, onDismissRequest = MotorcadeCodeSwitchCollapse(expanded)) {
                // Keeps the names of the fleets that hold the searched text; an empty search keeps all.
                val searchClick: (String) -> Unit = { text ->
                    motorCafeHomeViewModel.setSearchMotorCadeName(
                        motorcadeInfo.value.orEmpty().mapNotNull { it.motorcadeName }.filter { it.contains(text) }
                    )
                }
                // searchClick is passed to the field directly. The keyboard Search action also
                // calls it, through SearchClickAction with the text typed so far. For example,
                // with fleets "A车队" and "B车队", searching "A" stores ["A车队"]. Fleets with a null
                // name are dropped before the filter, so they are never stored.
                SearchTextField(
                    value = search,
                    onValueChange = { search = it },
                    modifier = Modifier
                        .padding(horizontal = 10.xfdp)
                        .width(240.xfdp)
                        .height(40.xfdp)
                        .background(Color(0xFFF1F1F1), RoundedCornerShape(20.xfdp))
                        .padding(horizontal = 8.xfdp),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { SearchClickAction(searchClick, search)() }),
                    placeholder = { MotorcadeSearchPlaceholder() },
                    searchClick = searchClick
                )
                // A fleet is listed when its name is in the stored search result, or when that
                // result is null. A fleet with a null name is listed only while the result is
                // null, because an empty search stores every non-null name and no nulls.
                motorcadeInfo.value?.filter { item ->
                    searchMotorCadeName.value?.contains(item.motorcadeName) ?: true
                }?.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(item.motorcadeName ?: "--") },
                        onClick = MotorcadeSwitchAction(scope, MotorcadeCodeSwitchCollapse(expanded), motorCafeHomeViewModel, item)
                    )
                }
            }
            // A null home page makes every card show "--". The string templates turn numeric
            // fields into text and turn a null field into "--".
            val homePage = motorcadeHomePage.value
            // There is no page of the fleet's vehicles: the card says so.
            MotorcadeHomeCard("车辆数", "${homePage?.vehicleCount ?: "--"}", MotorcadeHomeFunNotSupportExpand(funNotSupportExpend))
            // The driving card's handler also gets the fleet name state, and the fuel card's
            // handler gets only the model and the id.
            MotorcadeHomeCard(
                "驾驶行为", homePage?.driveScore ?: "--",
                MotorcadeHomeDrivingBehaviorClick(motorCafeHomeViewModel, motorcadeId, motorcadeForHomeData)
            )
            MotorcadeHomeCard(
                "油耗排行", homePage?.avgOilConsume ?: "--",
                MotorcadeHomeFuelConsumptionClick(motorCafeHomeViewModel, motorcadeId)
            )
            MotorcadeHomeCard(
                "故障车辆", "${homePage?.warnCount ?: "--"}",
                MotorcadeHomeFaultyVehicleClick(motorCafeHomeViewModel, motorcadeId)
            )
            // The health card's handler also receives the whole home page state along with the
            // fleet name.
            MotorcadeHomeCard(
                "设备健康", "${homePage?.goodCount ?: "--"}",
                MotorcadeHomeEquipmentHealthClick(motorCafeHomeViewModel, motorcadeId, motorcadeForHomeData, motorcadeHomePage)
            )
            // The attendance handler receives funNotSupportExpend, so it can open the coming-soon
            // dialog.
            MotorcadeHomeCard(
                "出勤统计", homePage?.workTime ?: "--",
                MotorcadeHomeAttendanceClick(motorCafeHomeViewModel, motorcadeId, funNotSupportExpend)
            )
            // One handler serves both the "当前状态" card and map taps. The card has no tapped point,
            // so it passes LatLng(0.0, 0.0).
            val currentStateClick = MotorcadeHomeCurrentStateClick(motorCafeHomeViewModel, motorcadeForHomeData, motorcadeId)
            MotorcadeHomeCard("当前状态", "${homePage?.nowActionCount ?: "--"}") {
                currentStateClick(LatLng(0.0, 0.0))
            }
            // This card has an empty value and navigates straight to the AddMotorcadePage route
            // through the model.
            MotorcadeHomeCard("创建车队", "") {
                motorCafeHomeViewModel.navigateTo(NavRoute.AddMotorcadePage.route)
            }
            // The vehicles of the fleet; a tap on the map opens their current state.
            MotorcadeVehicleMap(vehicles.value.orEmpty(), currentStateClick)
            // Each detail LiveData is observed inline. A null share shows "--" in the legend and
            // is drawn as 0 in the ring.
            MotorcadeHealthRing(
                motorCafeHomeViewModel.badCountDetail.observeAsState().value,
                motorCafeHomeViewModel.middleCountDetail.observeAsState().value,
                motorCafeHomeViewModel.goodCountDetail.observeAsState().value,
                motorCafeHomeViewModel.nowActionDetail.observeAsState().value,
            )
        }
        }
    }
}

/** One marker a vehicle at its BD09 position, running ones with the location icon, the others grey. */
@Composable
private fun MotorcadeVehicleMap(vehicles: List<SingleVehicleStateDetailDto>, onMapClick: (LatLng) -> Unit) {
    // This scope launches the camera animation once the map reports that it has loaded.
    val scope = rememberCoroutineScope()
    val cameraPositionState = rememberCameraPositionState()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.xfdp)
            .background(Color.White, RoundedCornerShape(8.xfdp))
    ) {
        // onMapLoaded starts animateCameraToBeijing in a coroutine. onMapClick forwards the tapped
        // LatLng to the handler passed in.
        BDMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            onMapLoaded = { scope.launch { animateCameraToBeijing(cameraPositionState) } },
            onMapClick = onMapClick,
        ) {
            // Markers are drawn in list order, one for each vehicle, inside the map's content.
            vehicles.forEach { vehicle ->
                key(vehicle.engineCode, vehicle.latitudeBd09, vehicle.longitudeBd09) {
                    // A coordinate that is null or not a number becomes 0.0, so such a vehicle is
                    // placed at 0,0.
                    Marker(
                        state = rememberMarkerState(
                            position = LatLng(
                                vehicle.latitudeBd09?.toDoubleOrNull() ?: 0.0,
                                vehicle.longitudeBd09?.toDoubleOrNull() ?: 0.0,
                            )
                        ),
                        title = vehicle.engineCode,
                        icon = BitmapDescriptorFactory.fromResource(
                            if (vehicle.operateState == true) R.mipmap.icon_location else R.mipmap.out_icon
                        ),
                    )
                }
            }
        }
    }
}

/** The fleet's health shares (of its vehicle count) as one ring, with their legend. */
@Composable
private fun MotorcadeHealthRing(bad: Double?, middle: Double?, good: Double?, noData: Double?) {
    // Each Triple holds a label, a share as a fraction and a hex colour. The list order sets both
    // the ring segment order and the legend order.
    val shares = listOf(
        Triple("<80分", bad, "#FB453F"),
        Triple("80~90分", middle, "#FF9867"),
        Triple("90~100分", good, "#21C17A"),
        Triple("无信息车", noData, "#999999"),
    )
    // The ring and the legend sit side by side in a white rounded card, 20 apart and vertically
    // centred.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.xfdp))
            .padding(15.xfdp),
        horizontalArrangement = Arrangement.spacedBy(20.xfdp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The factory creates the EasyRingView once. update passes each share as text with its
        // colour, and a null share is sent as "0.0". For example, 0.25 becomes "0.25" with
        // "#FB453F".
        AndroidView(
            factory = { EasyRingView(it) },
            modifier = Modifier.size(80.xfdp),
            update = { ring -> ring.setAngleAndColorList(true, shares.map { arrayOf((it.second ?: 0.0).toString(), it.third) }) }
        )
        Column(verticalArrangement = Arrangement.spacedBy(4.xfdp)) {
            // Destructuring the Triple gives each legend line a label, a share and a colour.
            shares.forEach { (label, share, color) ->
                Text(
                    "$label ${share?.let { "%.0f%%".format(it * 100) } ?: "--"}",
                    fontSize = 13.xfsp,
                    color = Color(android.graphics.Color.parseColor(color))
                )
            }
        }
    }
}

/**
 * One metric card: the title sits on the left and the value on the right in red. clickable comes
 * before padding, so a tap inside the padding also runs click.
 */
@Composable
private fun MotorcadeHomeCard(title: String, value: String, click: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.xfdp))
            .clickable(onClick = click)
            .padding(15.xfdp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The title and the value use the same size, 15, so the two line up on one row.
        Text(title, fontSize = 15.xfsp)
        Text(value, fontSize = 15.xfsp, color = Color(0xFFFB453F))
    }
}
