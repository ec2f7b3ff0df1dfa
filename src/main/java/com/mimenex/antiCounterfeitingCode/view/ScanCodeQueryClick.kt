/*
 * Click handler that queries the view model with the code now in the shared state, taking the same
 * type branch that ScanResultHandler takes after a scan.
 */
package com.mimenex.antiCounterfeitingCode.view

import androidx.compose.runtime.MutableState

import com.mimenex.antiCounterfeitingCode.viewmodel.AntiBGViewModel

/**
 * 查询按钮点击事件处理类
 *
 * 用于处理用户点击查询按钮后的逻辑，根据不同类型调用相应的ViewModel方法
 *
 * @property type 查询类型 ("0"为红包信息查询，其他调用getScInfo)
 * @property antiBGViewModel 防伪ViewModel实例
 * @property codeState 当前输入的防伪码状态对象
 */
class ScanCodeQueryClick(
    private val type: String,
    private val antiBGViewModel: AntiBGViewModel,
    private val codeState: MutableState<String>
) : () -> Unit {

    /**
     * 执行查询操作
     */
    override fun invoke() {
        // Any type other than exactly "0", including an empty one, goes to getScInfo.
        if (type == "0") {
            antiBGViewModel.getRpInfo(codeState.value)
        } else {
            antiBGViewModel.getScInfo(codeState.value)
        }
    }
}
