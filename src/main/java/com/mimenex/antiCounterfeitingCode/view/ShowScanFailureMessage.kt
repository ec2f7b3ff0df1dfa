/*
 * Shows the scan failure string resource as an error message through HudHelper on the given view;
 * ScanCodeClick launches it when a scan succeeds with empty text.
 */
package com.mimenex.antiCounterfeitingCode.view

import android.content.Context
import android.view.View

import com.mimenex.antiCounterfeitingCode.R
import com.mimenex.base.widget.hud.HudHelper

/**
 * 显示扫码失败消息的类
 *
 * @property localView 当前布局视图，用于显示提示信息
 * @property context 上下文环境
 */
class ShowScanFailureMessage(
    private val localView: View,
    private val context: Context
) {
    /**
     * 显示扫码失败的提示信息
     */
    suspend fun show() {
        HudHelper.showErrorMessage(localView, context.getString(R.string.red_scan_fail))
    }
}
