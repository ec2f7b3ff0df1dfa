package com.mimenex.antiCounterfeitingCode.view

import androidx.compose.runtime.MutableState

/**
 * 编码输入框文本变化监听器
 *
 * 当用户输入防伪码时，更新对应的状态值
 *
 * @property codeState 当前类型的防伪码状态
 */
class CodeInputChange(
    private val codeState: MutableState<String>
) : (String) -> Unit {

    /**
     * 当输入框内容变化时调用
     *
     * @param text 新的输入值
     */
    override fun invoke(text: String) {
        // Every change overwrites the state as typed, with no trimming or filtering, so an empty
        // string is stored too.
        codeState.value = text
    }
}
