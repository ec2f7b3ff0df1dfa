/*
 * Builds the single-vehicle home screen for construction machinery, plus a row of three square
 * figures that its body can use. The page observes CloudServiceViewModel's LiveData as Compose
 * State and keeps a local flag that shows a coming-soon dialog. It passes these states, the
 * coroutine scope and the snackbar state to MachineryVehicleRealPageContent, which draws the body
 * below the header. The header's engine switch reloads through reloadOrShowNetworkError in a
 * coroutine tied to this composition.
 */
package com.mimenex.cloudService.features.machinery.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.xfdp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.cloudService.basic.ComingSoonDialog
import com.mimenex.cloudService.features.home.view.EngineCodeSwitchSection
import com.mimenex.cloudService.features.home.view.MachineryFunctionListModule
import com.mimenex.cloudService.features.home.view.ShowLicenseAndBindEngine
import com.mimenex.cloudService.features.home.view.SquareDataTemplate
import com.mimenex.cloudService.features.home.view.StatusBarTitle
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.UserBindingList
import com.mimenex.cloud_service.R
import kotlinx.coroutines.launch

/**
 * 工程机械单车首页（云服务领域 1003）
 */
@Composable
fun MachinerySingleVehiclePage(
    navController: NavHostController,
    cloudServiceViewModel: CloudServiceViewModel = hiltViewModel()
) {
    val coroutineScope = rememberCoroutineScope()
    val navActions = remember(navController) { NavActions(navController) }
    // setupNavActions runs on every recomposition. navActions is remembered per navController, so
    // the same instance is passed again unless the controller changes.
    cloudServiceViewModel.setupNavActions(navActions)
    val bindList = cloudServiceViewModel.bindList.observeAsState()
    val cloudServiceHomeData = cloudServiceViewModel.cloudServiceHomeData.observeAsState()
    val engineCodeForHomeData = cloudServiceViewModel.engineCodeForHomeData.observeAsState()
    // The initial MachineryFunctionListModule() keeps the value non-null, so motorcade can be read
    // below before the LiveData has emitted.
    val machineryCarFunctionList = cloudServiceViewModel.machineryFunctionList.observeAsState(MachineryFunctionListModule())
    val isEngineSupport = cloudServiceViewModel.isEngineSupport.observeAsState()
    // This flag is handed to the content, and when it is true the coming-soon dialog is shown.
    // NotSupportExpendClose gets the same state so that it can close the dialog.
    val funNotSupportExpend = remember { mutableStateOf(false) }
    val snackBarHostState = remember { SnackbarHostState() }

    // The snackbar host reads the same state that is given to the reload call and to the content,
    // so their messages appear here.
    Scaffold(snackbarHost = { SnackbarHost(hostState = snackBarHostState) }) { innerPadding ->
        if (funNotSupportExpend.value) {
            ComingSoonDialog(true, NotSupportExpendClose(funNotSupportExpend))
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .statusBarsPadding()
                .background(Color(0xFFF8F8F8))
        ) {
            // The title's flag is true only when motorcade equals 1303. Any other value, including
            // the default module's, passes false.
            StatusBarTitle(machineryCarFunctionList.value.motorcade == 1303, MotorcadeOn(cloudServiceViewModel))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.xfdp, end = 15.xfdp, bottom = 5.xfdp)
            ) {
                // A null engine code shows "--", and a missing bind list is replaced by a new
                // UserBindingList(). The reload is launched in the remembered scope, so it is
                // cancelled when the page leaves composition.
                EngineCodeSwitchSection(engineCodeForHomeData.value ?: "--", bindList.value ?: UserBindingList()) {
                    coroutineScope.launch { reloadOrShowNetworkError(snackBarHostState, cloudServiceViewModel) }
                }
                ShowLicenseAndBindEngine(
                    cloudServiceHomeData.value?.vehiclePlateCode ?: "--",
                    NavigateToAddEnginePage(cloudServiceViewModel)
                )
            }
            // The content is built with this ColumnScope so that it can size its body within the
            // outer column. The trailing () calls it at once, in this composition.
            MachineryVehicleRealPageContent(
                this,
                isEngineSupport,
                machineryCarFunctionList,
                cloudServiceHomeData,
                funNotSupportExpend,
                coroutineScope,
                cloudServiceViewModel,
                engineCodeForHomeData,
                snackBarHostState
            )()
        }
    }
}

/**
 * 7天平均油耗、30天出勤率、7天工作时长
 */
@Composable
fun MachineryMileageUreaData(
    sevenDayAvgOilConsume: String,
    thirtyDayAttendanceRate: String,
    sevenDayWorkingHour: String
) {
    // The row's height is fixed at 105, and SpaceBetween puts the first and last squares at the
    // edges with the middle one centred between them.
    Row(
        modifier = Modifier
            .padding(top = 10.xfdp)
            .fillMaxWidth()
            .height(105.xfdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Each figure is shown as passed in, so the caller decides what a missing value looks
        // like. The units are L/h, % and h.
        SquareDataTemplate("7天平均油耗", sevenDayAvgOilConsume, "L/h", R.drawable.ic_avg_oil_custom)
        SquareDataTemplate("30天出勤率", thirtyDayAttendanceRate, "%", R.drawable.ic_accumulated_mileage)
        SquareDataTemplate("7天工作时长", sevenDayWorkingHour, "h", R.drawable.ic_urea_level)
    }
}
