/*
 * Lets the motorcade list fetch run only when NetworkUtils reports a connection, and checks this
 * once for each call.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.material3.SnackbarHostState

import com.blankj.utilcode.util.NetworkUtils
import com.mimenex.cloudService.features.motorcade.vm.MotorcadeHomePageModel

/**
 * 拉取车队列表；无网时展示网络异常提示。
 */
suspend fun motorcadeHomeFetch(
    snackBarState: SnackbarHostState,
    motorCafeHomeViewModel: MotorcadeHomePageModel
) {
    if (NetworkUtils.isConnected()) {
        motorCafeHomeViewModel.fetchMotorcadeList()
    } else {
        // showSnackbar suspends until the message is dismissed or times out, so the calling
        // coroutine waits here.
        snackBarState.showSnackbar("网络异常，请检查网络！")
    }
}
