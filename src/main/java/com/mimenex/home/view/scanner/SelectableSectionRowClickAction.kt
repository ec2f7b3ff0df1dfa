package com.mimenex.home.view.scanner

/**
 * 可选择选项点击回调类
 *
 * 功能说明：
 * - 封装点击时的回调操作
 * - 将用户点击事件传递给外层处理
 *
 * 注意事项：
 * - 此类为内部使用，不对外公开
 */
internal class SelectableSectionRowClickAction(private val onClick: () -> Unit) : () -> Unit {
    /**
     * The click is passed through unchanged; this class holds no state of its own.
     */
    override fun invoke() {
        // 执行外部传入的回调
        onClick()
    }
}
