package com.mimenex.cloudService.features.machinery.view.machineryinspect

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.cloudService.features.machinery.vm.MachineryInspectViewModel
import com.mimenex.cloudService.model.response.TmVehicleBaseInfoDto
import com.mimenex.cloudService.model.response.VehicleInspectionReport
import com.mimenex.cloud_service.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun MachineryInspectAbNormalPage(navController: NavHostController, engineCode: String) {
    MachineryInspectAbNormalRealPage(navController, engineCode)
}

@Composable
fun MachineryInspectAbNormalRealPage(
    navController: NavHostController,
    engineCode: String,
    machineryInspectViewModel: MachineryInspectViewModel = hiltViewModel()
) {
    val coroutineScope = rememberCoroutineScope()
    // Keyed on navController so recomposition reuses the same NavActions.
    val navActions = remember(navController) { NavActions(navController) }
    // Runs on every recomposition, passing the same remembered NavActions each time.
    machineryInspectViewModel.setupNavActions(navActions)

    val dataInit by machineryInspectViewModel.dataInit.observeAsState()

    // Starts true so neither content branch renders before the effect below has looked at
    // dataInit; CustomLoading shows meanwhile.
    val isLoading = remember { mutableStateOf(true) }

    val machineryInspectionInfo by machineryInspectViewModel.machineryInspectionInfo.observeAsState()

    // Load the report after a short delay once the data is not yet initialised
    LaunchedEffect(dataInit) {
        // Only an explicit false triggers a fetch; a null dataInit (no value yet) takes the else
        // branch and clears the loader.
        if (dataInit == false) {
            // The effect restarts whenever dataInit changes, so a change within these 180 ms
            // cancels the pending fetch.
            delay(180)
            isLoading.value = true
            // The fetch runs in the composition's scope, so it keeps running even if this effect
            // restarts.
            coroutineScope.launch {
                machineryInspectViewModel.apply {
                    fetchMachineryInspection(engineCode)
                }
            }
        } else {
            isLoading.value = false
        }
    }
    CustomLoading(isLoading = isLoading)
    // Root content
    Box(Modifier.fillMaxSize()) {
        // A null report also has a null faultList, so once loading ends, missing data shows the
        // normal page rather than a blank screen.
        if ((machineryInspectionInfo?.faultList?.isEmpty() == true || null == machineryInspectionInfo?.faultList) && !isLoading.value) {
            // 检测正常
            MachineryInspectNormalPage()
        } else if (machineryInspectionInfo?.faultList?.isNotEmpty() == true && !isLoading.value) {
            // Drawn first in the Box so the Scaffold, with its transparent toolbar, sits on top of
            // it.
            Image(
                painter = painterResource(id = R.mipmap.vehicle_inspect_bk),
                contentDescription = "Background Image",
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )

            Scaffold(
                Modifier
                    .imePadding()
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                topBar = {
                    VehicleInspectToolbar(
                        "\u8f66\u8f86\u57fa\u7840\u68c0\u6d4b\u62a5\u544a",
                        showBackIcon = true,
                        backgroundColor = Color.Transparent
                    ) {
                        machineryInspectViewModel.navigateBack()
                    }
                }
            ) { padding ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xFFF4F5F7))
                        .padding(padding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // weight(1f) gives the scrolling column the height left in the outer Column.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = getXfdp(15),
                                end = getXfdp(15),
                                bottom = 0.dp,
                                top = getXfdp(14)
                            )
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                    ) {
                        // Falls back to an empty DTO so the item composables always receive a
                        // non-null value.
                        VehicleInfoItem(machineryInspectionInfo?.vehicleBaseInfo ?: TmVehicleBaseInfoDto())
                        Spacer(Modifier.height(getXfdp(10)))
                        DeviceInfoItem(machineryInspectionInfo?.vehicleBaseInfo?: TmVehicleBaseInfoDto())
                        Spacer(Modifier.height(getXfdp(10)))
                        ProfessionInspectItem(machineryInspectionInfo ?: VehicleInspectionReport())
                        Spacer(Modifier.height(getXfdp(10)))
                        DisclaimerItem()
                    }
                }
            }
        }
    }
}
