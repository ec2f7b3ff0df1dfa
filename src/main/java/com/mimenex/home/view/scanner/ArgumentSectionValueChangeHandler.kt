package com.mimenex.home.view.scanner

/**
 * 输入框值改变回调类
 *
 * 功能说明：
 * - 封装文本输入框值变化的回调操作
 * - 将用户输入事件传递给外层处理
 *
 * 注意事项：
 * - 此类为内部使用，不对外公开
 */
internal class ArgumentSectionValueChangeHandler(private val onValueChange: (String) -> Unit) : (String) -> Unit {
    /**
     * Each new text is forwarded unchanged; no filtering or trimming happens here.
     */
    override fun invoke(it: String) {
        // 执行外部传入的回调，将新文本内容传递出去
        onValueChange(it)
    }
}
