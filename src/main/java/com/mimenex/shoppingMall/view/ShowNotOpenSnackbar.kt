/*
 * Suspends while a snackbar says the feature is not open yet.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.material3.SnackbarHostState

internal suspend fun showNotOpenSnackbar(snackBarState: SnackbarHostState) {
    snackBarState.showSnackbar(
        "暂未开放，敬请期待"
    )
}
