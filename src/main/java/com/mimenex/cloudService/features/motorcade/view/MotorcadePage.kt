package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.baidu.mapapi.model.LatLng
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.cloudService.basic.ComingSoonDialog
import com.mimenex.cloudService.features.motorcade.vm.MotorcadeHomePageModel
import com.mimenex.cloudService.navigation.NavRoute
import kotlinx.coroutines.launch

/**
 * 车队首页：切换车队，车队指标卡片进入各车队页面
 */
@Composable
fun MotorcadePage(
    navController: NavHostController,
    motorCafeHomeViewModel: MotorcadeHomePageModel = hiltViewModel()
) {
    val navActions = remember(navController) { NavActions(navController) }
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

    LaunchedEffect(dataInit.value) {
        if (dataInit.value == false) {
            motorCafeHomeViewModel.initHomeData()
        }
    }

    Scaffold(snackbarHost = { SnackbarHost(hostState = snackBarHostState) }) { padding ->
        if (funNotSupportExpend.value) {
            ComingSoonDialog(true, MotorcadeCodeSwitchCollapse(funNotSupportExpend))
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .statusBarsPadding()
                .background(Color(0xFFF8F8F8))
                .padding(horizontal = 15.xfdp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.xfdp)
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 10.xfdp)
                    .clickable { scope.launch { motorcadeCodeSwitchClick { expanded.value = !expanded.value } } },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(motorcadeForHomeData.value ?: "--", fontSize = 18.xfsp, fontWeight = FontWeight.Bold)
                MotorcadeDropdownIcon()
            }
            DropdownMenu(expanded = expanded.value, onDismissRequest = MotorcadeCodeSwitchCollapse(expanded)) {
                motorcadeInfo.value?.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(item.motorcadeName ?: "--") },
                        onClick = MotorcadeSwitchAction(scope, MotorcadeCodeSwitchCollapse(expanded), motorCafeHomeViewModel, item)
                    )
                }
            }
            val homePage = motorcadeHomePage.value
            MotorcadeHomeCard("车辆数", "${homePage?.vehicleCount ?: "--"}", MotorcadeHomeNoopAction)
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
            MotorcadeHomeCard(
                "设备健康", "${homePage?.goodCount ?: "--"}",
                MotorcadeHomeEquipmentHealthClick(motorCafeHomeViewModel, motorcadeId, motorcadeForHomeData, motorcadeHomePage)
            )
            MotorcadeHomeCard(
                "出勤统计", homePage?.workTime ?: "--",
                MotorcadeHomeAttendanceClick(motorCafeHomeViewModel, motorcadeId, funNotSupportExpend)
            )
            val currentStateClick = MotorcadeHomeCurrentStateClick(motorCafeHomeViewModel, motorcadeForHomeData, motorcadeId)
            MotorcadeHomeCard("当前状态", "${homePage?.nowActionCount ?: "--"}") {
                currentStateClick(LatLng(0.0, 0.0))
            }
            MotorcadeHomeCard("创建车队", "") {
                motorCafeHomeViewModel.navigateTo(NavRoute.AddMotorcadePage.route)
            }
        }
    }
}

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
        Text(title, fontSize = 15.xfsp)
        Text(value, fontSize = 15.xfsp, color = Color(0xFFFB453F))
    }
}
