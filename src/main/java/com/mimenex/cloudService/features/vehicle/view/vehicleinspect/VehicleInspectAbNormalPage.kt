package com.mimenex.cloudService.features.vehicle.view.vehicleinspect

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.xfdp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.cloud_service.R
import com.mimenex.cloudService.features.vehicle.vm.VehicleInspectViewModel
import com.mimenex.cloudService.model.response.TmVehicleBaseInfoDto
import com.mimenex.cloudService.model.response.VehicleInspectionReport
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun VehicleInspectAbNormalPage(navController: NavHostController, engineCode: String) {
    VehicleInspectAbNormalRealPage(navController, engineCode)
}

@Composable
fun VehicleInspectAbNormalRealPage(
    navController: NavHostController,
    engineCode: String,
    vehicleInspectViewModel: VehicleInspectViewModel = hiltViewModel(),
) {
    val scope = rememberCoroutineScope()
    val actions = remember(navController) { NavActions(navController) }
    vehicleInspectViewModel.setupNavActions(actions)

    val dataInit by vehicleInspectViewModel.dataInit.observeAsState()
    // Starts true so neither branch below renders before dataInit is first handled.
    val isLoading = remember { mutableStateOf(true) }
    val vehicleInspectionInfo by vehicleInspectViewModel.vehicleInspectionInfo.observeAsState()

    // Keyed on dataInit, so this restarts whenever it changes. A null value, before the LiveData
    // has emitted, takes the else branch and hides the loader without fetching.
    LaunchedEffect(dataInit) {
        if (dataInit == false) {
            // The effect is cancelled during this 180 ms wait if dataInit changes again, so no
            // fetch is started then.
            delay(180)
            isLoading.value = true
            // This runs in the composition scope rather than the effect's own, so a started fetch
            // keeps going when dataInit changes and the effect restarts. It stops only when this
            // page leaves composition.
            scope.launch {
                vehicleInspectViewModel.getVehicleInspectInfo(engineCode)
            }
        } else {
            isLoading.value = false
        }
    }
    CustomLoading(isLoading)
    Box(modifier = Modifier.fillMaxSize()) {
        // No faults reported: show the normal page; faults present: show the abnormal report
        if ((vehicleInspectionInfo?.faultList?.isEmpty() == true || vehicleInspectionInfo?.faultList == null) && !isLoading.value) {
            VehicleInspectNormalPage(navController, engineCode)
        } else if (vehicleInspectionInfo?.faultList?.isNotEmpty() == true && !isLoading.value) {
            // Drawn before the Scaffold, so it sits behind the Scaffold's transparent toolbar.
            Image(
                painter = painterResource(R.mipmap.vehicle_inspect_bk),
                contentDescription = "Background Image",
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
            Scaffold(
                modifier = Modifier
                    .imePadding()
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                topBar = {
                    VehicleInspectToolbar(
                        titleText = "车辆基础检测报告",
                        isShowBack = true,
                        bgColor = Color.Transparent,
                        onClickBack = {
                            //返回
                            vehicleInspectViewModel.popBackStack()
                        })
                },
                content = { paddingValues ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(0xFFF4F5F7))
                            .padding(paddingValues),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // weight(1f) gives this column only the height left in the Scaffold, so
                        // verticalScroll has a bounded height to scroll within.
                        Column(modifier = Modifier.fillMaxWidth().padding(start = 15.xfdp, end = 15.xfdp, top = 14.xfdp).weight(1f).verticalScroll(rememberScrollState())) {
                            // Falls back to an empty DTO so the item composables never receive
                            // null.
                            VehicleInfoItem(vehicleInspectionInfo?.vehicleBaseInfo ?: TmVehicleBaseInfoDto())
                            Spacer(modifier = Modifier.height(10.xfdp))
                            DeviceInfoItem(vehicleInspectionInfo?.vehicleBaseInfo ?: TmVehicleBaseInfoDto())
                            Spacer(modifier = Modifier.height(10.xfdp))
                            ProfessionInspectItem(vehicleInspectionInfo ?: VehicleInspectionReport())
                            Spacer(modifier = Modifier.height(10.xfdp))
                            DisclaimerItem()
                        }
                    }
                }
            )
        }
    }
}
