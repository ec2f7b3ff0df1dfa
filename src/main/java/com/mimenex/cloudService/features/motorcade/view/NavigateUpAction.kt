/*
 * Wraps the captured controller's navigateUp as a no-argument action and ignores the Boolean it
 * returns.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.navigation.NavHostController

internal class NavigateUpAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
