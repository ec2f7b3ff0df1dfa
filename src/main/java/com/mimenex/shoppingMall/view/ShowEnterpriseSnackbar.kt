/*
 * Suspends while a snackbar tells enterprise members they cannot scan for red packets.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.material3.SnackbarHostState

internal suspend fun showEnterpriseSnackbar(snackBarState: SnackbarHostState) {
    snackBarState.showSnackbar(
        "企业会员不能扫码领红包"
    )
}
