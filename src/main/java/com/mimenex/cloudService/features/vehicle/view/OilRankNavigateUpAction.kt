/*
 * Callback that moves the held NavHostController up one destination; the Boolean from navigateUp
 * is ignored.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.navigation.NavHostController

internal class OilRankNavigateUpAction(
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        navController.navigateUp()
    }
}
