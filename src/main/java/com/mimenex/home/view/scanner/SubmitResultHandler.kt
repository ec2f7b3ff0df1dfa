/*
 * On success, flags navigation to the submitted page and shows a success message; on failure,
 * shows the error text.
 */
package com.mimenex.home.view.scanner

import android.util.Log

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper

// 提交结果：成功则跳转到已提交页面，失败则提示错误信息
internal fun ScannerFormsViewModel.handleSubmitResult(it: LiveDataWrapper<String>) {
    if (it.success) {
        navigationToSubmittedPage = true
        Log.e("ScannerViewModel", "scanCodeToAdd: ${it.data}")
        messageState = HudMessageState.Success("提交成功")
    } else {
        // Uses the fixed failure text when the error or its message is null.
        messageState = HudMessageState.Error(it.error?.errorMessage ?: "提交失败")
    }
}
