/*
 * Handles the pin-to-top switch for an engine. The switch state changes at once. Turning it on
 * also shows a loading HUD text and launches a request in the given scope to make this engine the
 * first one. A true result shows success and pops back with the engine ID under
 * "backToMyEnginePage". Any other outcome resets the switch to false and shows the error message.
 */
package com.mimenex.home.view.myengine.setting

import android.view.View

import androidx.compose.runtime.MutableState

import com.mimenex.base.widget.hud.HudHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 处理设置发动机置顶功能。
 *
 * 该类负责处理设置发动机置顶的逻辑，包括更新状态、发起网络请求以及处理结果。
 *
 * @param isLoading 可变的布尔状态，用于指示是否正在加载。
 * @param viewModel 发动机设置页面的视图模型，提供业务逻辑和数据操作。
 */
internal class TopEngineToggleAction(
    private val isLoading: MutableState<Boolean>,
    private val viewModel: EngineSettingViewModel,
    private val scope: CoroutineScope,
    private val isEngineTop: MutableState<Boolean>,
    private val loadingText: MutableState<String>,
    private val localView: View
) : (Boolean) -> Unit {
    /**
     * Turning the switch off only updates isEngineTop, and no request is sent.
     */
    override fun invoke(isTop: Boolean) {
        // 乐观更新UI状态
        isEngineTop.value = isTop
        // 如果是开启置顶，发起网络请求设置第一个发动机
        if (isTop) {
            isLoading.value = true
            loadingText.value = "置顶中..."

            // A null engineId is sent, and later returned, as an empty string.
            val engineId = viewModel.engineInfo.engineId ?: ""
            scope.launch {
                val response = viewModel.setFirstEngine(engineId)
                // Loading is cleared before the result is checked, so it ends on every outcome.
                isLoading.value = false

                if (response.success) {
                    // 网络请求返回true
                    if (response.data == true) {
                        HudHelper.showSuccessMessage(localView, "置顶成功")
                        viewModel.popBackStackWithResult("backToMyEnginePage", engineId)
                    } else {
                        // 网络请求返回非true，回退状态并提示
                        isEngineTop.value = false
                        HudHelper.showErrorMessage(localView, response.error?.errorMessage ?: "")
                    }
                } else {
                    // 网络请求失败，提示并回退状态
                    HudHelper.showErrorMessage(localView, response.error?.errorMessage ?: "")
                    isEngineTop.value = false
                }
            }
        }
    }
}
