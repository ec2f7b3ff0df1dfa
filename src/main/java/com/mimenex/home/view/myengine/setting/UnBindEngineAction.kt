/*
 * Sends a caller-built unbind request through the view model and reports the outcome with HUD
 * messages on the given view. A true data value shows success and pops back with the engine code
 * under "backToMyEnginePage". Otherwise, any error message is shown and the screen stays.
 */
package com.mimenex.home.view.myengine.setting

import android.view.View

import androidx.compose.runtime.MutableState

import com.mimenex.base.widget.hud.HudHelper
import com.mimenex.home.model.param.UnBindEngineParam

/**
 * 处理解绑发动机的动作类。
 *
 * 该类负责处理发动机解绑操作的逻辑，包括与视图模型交互、处理解绑请求、
 * 更新界面状态以及显示操作结果。它支持挂起函数调用，以便在异步操作中使用。
 *
 * @param viewModel 发动机设置页面的视图模型，用于执行解绑操作和管理应用状态。
 * @param params 解绑发动机所需的请求参数对象。
 * @param isLoading 可变状态，指示当前是否正在执行解绑操作，用于控制UI加载指示器。
 */
internal class UnBindEngineAction(private val viewModel: EngineSettingViewModel, private val params: UnBindEngineParam, private val isLoading: MutableState<Boolean>, private val localView: View) {
    suspend operator fun invoke() {
        val response = viewModel.unBindEngine(params)
        // isLoading is only cleared here, and this class never sets it to true.
        isLoading.value = false

        if(response.success) {
            // 解绑成功
            if (response.data == true) {
                HudHelper.showSuccessMessage(localView, "解绑成功")
                // A null engineCode is passed back as an empty string.
                viewModel.popBackStackWithResult("backToMyEnginePage", params.engineCode?:"")
            } else {
                // 解绑失败
                response.error?.errorMessage?.let { HudHelper.showErrorMessage(localView, it) }
            }
        } else {
            // 请求失败
            response.error?.errorMessage?.let { HudHelper.showErrorMessage(localView, it) }
        }
    }
}
