/*
 * Back action: each invocation pops navController's back stack once; the Boolean result is
 * discarded.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.navigation.NavHostController

internal class HighCustomPageNavigateBack(private val navController: NavHostController): () -> Unit by ({
    navController.popBackStack()
})
