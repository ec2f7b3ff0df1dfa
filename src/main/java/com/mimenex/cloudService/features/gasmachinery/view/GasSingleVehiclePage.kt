package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * Adds no state or layout; passes the same controller to GasSingleVehicleRealPage.
 */
@Composable
fun GasSingleVehiclePage(navController: NavHostController) {
    GasSingleVehicleRealPage(navController)
}
