/*
 * Shows a fixed location-unavailable message and suspends until the snackbar is dismissed.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.material3.SnackbarHostState

internal suspend fun showLocationUnavailableSnackbar(snackBarHostState: SnackbarHostState) {
    snackBarHostState.showSnackbar("暂未获取位置信息")
}
