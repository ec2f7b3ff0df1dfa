/*
 * Chooses and shows the cloud service home screen, either the single-vehicle page for the current
 * domain or the motorcade page. CloudServicePage only forwards to CloudServiceHomePage. That page
 * reads LiveData from CloudServiceViewModel, starts the first load once, and refreshes the bind
 * list when the route changes. It refetches home data when the engine code changes and passes the
 * motorcade flag to MotorcadeHomePageModel.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.cloudService.features.batterypower.view.PowerBatteryPage
import com.mimenex.cloudService.features.gasmachinery.view.GasSingleVehiclePage
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.features.machinery.view.MachinerySingleVehiclePage
import com.mimenex.cloudService.features.motorcade.view.MotorcadePage
import com.mimenex.cloudService.features.motorcade.vm.MotorcadeHomePageModel
import com.mimenex.cloudService.utils.Constants
import kotlinx.coroutines.delay

@Composable
fun CloudServicePage(
    navController: NavHostController,
) {
    CloudServiceHomePage(navController = navController)
}

@Composable
fun CloudServiceHomePage(
    navController: NavHostController,
    cloudServiceViewModel: CloudServiceViewModel = hiltViewModel(),//首页viewModel，用于跳转相关业务页面
    motorCafeHomeViewModel: MotorcadeHomePageModel = hiltViewModel()
) {
    // Keyed on navController, so the same NavActions instance survives recompositions until the
    // controller itself changes.
    val navActions = remember(navController) {
        NavActions(navController)
    }
    // Runs on every recomposition, not only once, and always passes the remembered instance.
    cloudServiceViewModel.setupNavActions(host = navActions)
    val isMotorcade by cloudServiceViewModel.isMotorcade.observeAsState()
    val dataInit by cloudServiceViewModel.dataInit.observeAsState()
    val cloudServiceTagTag by cloudServiceViewModel.engineCodeForHomeData.observeAsState()
    val cloudServiceHomeDataTag by cloudServiceViewModel.engineCodeForEld.observeAsState()
    val cloudServiceDomain by cloudServiceViewModel.cloudServiceDomain.observeAsState()
    // 用于控制加载页面显示
    val isLoading = remember { mutableStateOf(false) }

    // Restarts whenever dataInit changes, which cancels a pending delay. If dataInit turns true
    // within 180 ms, loading is never flagged and initHomeData is not called in that run. A null
    // dataInit falls to the else branch.
    LaunchedEffect(dataInit) {
        if (dataInit == false) {
            // 延迟180ms显示加载页面
            delay(180)
            isLoading.value = true
            cloudServiceViewModel.initHomeData()
        } else {
            isLoading.value = false
        }
    }

    // Keyed on the route read during composition, so it reruns only when a recomposition sees a
    // different route. It does nothing before initialization finishes.
    LaunchedEffect(navController.currentDestination?.route) {
        if (dataInit == true) {
            cloudServiceViewModel.refreshBindList()
        }
    }
    //请求首页数据
    LaunchedEffect(cloudServiceTagTag) {
        // Keyed only on cloudServiceTagTag, so a later change of dataInit alone does not retrigger
        // it. For example, tags "A" and "A" skip the fetch, while "B" and "A" fetch with "B".
        if (dataInit == true) {
            if (cloudServiceHomeDataTag == null ||
                cloudServiceTagTag == null ||
                cloudServiceHomeDataTag != cloudServiceTagTag
            ) {
                cloudServiceViewModel.fetchHomePageData(cloudServiceTagTag)
            }
        }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        // Written during composition on each recomposition, and a null flag is passed through.
        motorCafeHomeViewModel.switchMotorMode.value = isMotorcade
        // A null isMotorcade fails this check, so it shows MotorcadePage.
        if (isMotorcade == false) {
            // A null or unlisted domain falls to else, which renders the same page as the oil
            // domain.
            when (cloudServiceDomain) {
                Constants.CLOUD_SERVICE_DOMAIN_OIL -> {
                    SingleVehiclePage(navController = navController)
                }

                Constants.CLOUD_SERVICE_DOMAIN_GAS -> {
                    GasSingleVehiclePage(navController = navController)
                }

                Constants.CLOUD_SERVICE_DOMAIN_MACHINERY -> {
                    MachinerySingleVehiclePage(navController = navController)
                }

                Constants.CLOUD_SERVICE_DOMAIN_BATTERY -> {
                    PowerBatteryPage(navController = navController, vinCode = cloudServiceTagTag!!)
                }

                else -> {
                    SingleVehiclePage(navController = navController)
                }
            }
        } else {
            MotorcadePage(navController = navController)
        }
    }

}
