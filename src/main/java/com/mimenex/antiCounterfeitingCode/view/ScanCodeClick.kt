/*
 * Click handler that starts a scan from the activity behind the given context and then acts on the
 * result. A successful scan with text goes to ScanResultHandler, which stores the code and queries
 * the view model. A successful scan with null or empty text shows the failure message instead.
 * Both paths run in a new coroutine on the passed scope, and any result code other than "success"
 * is ignored.
 */
package com.mimenex.antiCounterfeitingCode.view

import android.content.Context
import android.view.View

import androidx.compose.runtime.MutableState

import com.mimenex.antiCounterfeitingCode.viewmodel.AntiBGViewModel
import com.mimenex.base.ex.findActivity
import com.mimenex.base.scan.ScanMaster

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 扫描按钮点击事件处理类
 *
 * @property context 上下文环境
 * @property scope 协程作用域
 * @property localView 当前布局视图
 * @property type 防伪类型（"0"为红包，其他调用getScInfo）
 * @property antiBGViewModel 数据处理ViewModel
 * @property codeState 用于存储扫描到的防伪码的状态
 */
class ScanCodeClick(
    val context: Context,
    private val scope: CoroutineScope,
    private val localView: View,
    private val type: String,
    private val antiBGViewModel: AntiBGViewModel,
    private val codeState: MutableState<String>
) : () -> Unit {
    /**
     * 执行点击事件，启动扫描功能
     */
    override fun invoke() {
        ScanMaster.startScan(findActivity(context)) { resultCode, result ->
            when (resultCode) {
                "success" -> {
                    // A success code with no text is still treated as a failed scan.
                    if (result.isNullOrEmpty()) {
                        scope.launch {
                            ShowScanFailureMessage(localView, context).show()
                        }
                    } else {
                        scope.launch {
                            ScanResultHandler(result, type, antiBGViewModel, codeState).handle()
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
