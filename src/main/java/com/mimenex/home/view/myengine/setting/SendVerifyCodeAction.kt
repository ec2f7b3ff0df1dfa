/*
 * Requests a verification code for the current account's mobile number through the view model and
 * returns whether the request succeeded. On failure it shows the error message in a snackbar
 * first.
 */
package com.mimenex.home.view.myengine.setting

import androidx.compose.material3.SnackbarHostState

import com.mimenex.base.keeper.AccountKeeper

/**
 * 发送验证码的操作类。
 *
 * 该类负责创建发送验证码功能的操作逻辑。
 * 它调用视图模型的方法请求向当前手机号发送验证码，并在发送失败时显示错误信息。
 *
 * @param viewModel 发动机设置页面的视图模型，为执行发送验证码操作提供必要的业务逻辑和数据访问。
 * @param snackBarHostState 用于显示发送失败时错误消息的消息宿主状态。
 */
internal class SendVerifyCodeAction(private val viewModel: EngineSettingViewModel, private val snackBarHostState: SnackbarHostState) {
    suspend operator fun invoke(): Boolean {
        // 获取当前手机号
        val mobile = AccountKeeper.getCurrentMobile()

        // 发起发送验证码网络请求
        val response = viewModel.sendVerifyCode(mobile)

        // 根据发送结果处理业务逻辑
        if(response.success) {
            return true
        } else {
            // 发送失败，显示错误信息
            snackBarHostState.showSnackbar(response.error?.errorMessage ?: "")
            // showSnackbar suspends until the snackbar is dismissed, so false is returned only
            // after that. A missing error message shows an empty snackbar.
            return false
        }
    }
}
