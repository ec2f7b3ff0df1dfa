/*
 * Shows the vehicle inspection screen. The public entry point passes the nav controller and engine
 * code to a second composable, which gets a VehicleInspectViewModel from Hilt. That composable
 * draws a Scaffold with a white toolbar that has a fixed title and a back button. The content body
 * is empty.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleinspect

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloudService.features.vehicle.vm.VehicleInspectViewModel

@Composable
fun VehicleInspectNormalPage(navController: NavHostController, engineCode: String) {
    // Delegates so that callers never have to supply the view model, which the inner composable
    // takes as a defaulted parameter.
    VehicleInspectNormalRealPage(navController, engineCode)
}

/**
 * The model defaults to hiltViewModel(), so a caller such as a preview or test can inject its own
 * instance instead.
 */
@Composable
fun VehicleInspectNormalRealPage(
    navController: NavHostController,
    engineCode: String,
    model: VehicleInspectViewModel = hiltViewModel()
) {

    // The chained insets keep the toolbar and content clear of the keyboard, status bar and
    // navigation bar.
    Scaffold(modifier = Modifier
        .imePadding()
        .statusBarsPadding()
        .navigationBarsPadding(),
        topBar = {
            XFToolbar(
                title = "车辆检测",
                showBack = true,
                backgroundColor = Color.White,
                onBackClick = {
                    model.navigateUp()
                }
            )
        }
    ) {
    }
}
