/*
 * Stores a scanned code in the shared state and then queries the view model with it, using
 * getRpInfo for type "0" and getScInfo otherwise.
 */
package com.mimenex.antiCounterfeitingCode.view

import androidx.compose.runtime.MutableState

import com.mimenex.antiCounterfeitingCode.viewmodel.AntiBGViewModel

/**
 * 处理扫描结果的类
 *
 * @property result 扫描结果字符串
 * @property type 防伪类型（"0"为红包，其他调用getScInfo）
 * @property antiBGViewModel 数据处理ViewModel，用于调用API获取信息
 * @property codeState 用于存储扫描到的防伪码的状态
 */
class ScanResultHandler(
    private val result: String,
    private val type: String,
    private val antiBGViewModel: AntiBGViewModel,
    private val codeState: MutableState<String>
) {
    /**
     * 处理扫描结果
     */
    suspend fun handle() {
        val verification = result.split("=")
        // Only the part between the first and second "=" is kept, so "a?code=123" stores "123",
        // "a=b=c" stores "b" and "a=" stores an empty code. Text without "=" is stored whole.
        codeState.value = if (verification.size > 1) verification[1] else result
        if (type == "0") {
            antiBGViewModel.getRpInfo(codeState.value)
        } else {
            antiBGViewModel.getScInfo(codeState.value)
        }
    }
}
