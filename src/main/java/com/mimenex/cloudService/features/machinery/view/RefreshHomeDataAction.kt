/*
 * Checks connectivity synchronously when called, then either shows a snackbar or launches a
 * coroutine that reloads home data for the current engine code. It never does both in one call.
 */
package com.mimenex.cloudService.features.machinery.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.blankj.utilcode.util.NetworkUtils
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 刷新主页：网络检查 → 调 fetchHomePageData(engineCode) */
internal class RefreshHomeDataAction(
    private val scope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val engineCodeForHomeData: State<String?>,
) : () -> Unit {
    override fun invoke() = refreshHomeData()

    fun refreshHomeData() {
        // When offline, the snackbar runs in its own coroutine because showSnackbar suspends, and
        // the early return skips the fetch.
        if (!NetworkUtils.isConnected()) {
            scope.launch {
                snackBarHostState.showSnackbar("网络异常，请检查网络！")
            }
            return
        }

        scope.launch {
            // engineCodeForHomeData is read when the coroutine runs, not when the action was
            // built. It may be null and is passed on unchanged.
            cloudServiceViewModel.fetchHomePageData(engineCodeForHomeData.value)
        }
    }

}
