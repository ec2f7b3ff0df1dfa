/*
 * Suspending helper that shows the agreement-required message on the given snackbar host.
 */
package com.mimenex.mine.view

import androidx.compose.material3.SnackbarHostState

internal suspend fun showAgreementSnackbar(snackBarState: SnackbarHostState) {
    snackBarState.showSnackbar("请先阅读瓶同意《隐私政策》和《服务协议》")
}
