/*
 * Wraps CustomSnackbar with a fixed colour and timing for each message kind. It returns the bar so
 * callers can dismiss it.
 */
package com.mimenex.base.widget.hud

import android.graphics.Color
import android.view.View

/**
 * 全局提示：成功/警告/错误提示条显示2秒后消失；处理中提示条一直显示，由调用方 dismiss()。
 * 同一时间只显示一条：新提示取代正在显示的提示（如处理中提示条被结果提示取代）。
 */
object HudHelper {
    private const val DURATION = 2000L
    /**
     * Colours are #AARRGGBB strings; the CC alpha makes each bar about 80% opaque (204 of 255).
     */
    private val SUCCESS_COLOR = Color.parseColor("#CC2E7D32")
    private val WARNING_COLOR = Color.parseColor("#CCEF6C00")
    private val ERROR_COLOR = Color.parseColor("#CCC62828")
    private val PROCESS_COLOR = Color.parseColor("#CC333333")

    /**
     * A null message shows an empty bar.
     */
    fun showSuccessMessage(view: View, message: String?): CustomSnackbar =
        CustomSnackbar.make(view, message.orEmpty(), SUCCESS_COLOR, false).show(DURATION)

    fun showWarningMessage(view: View, message: String?): CustomSnackbar =
        CustomSnackbar.make(view, message.orEmpty(), WARNING_COLOR, false).show(DURATION)

    fun showErrorMessage(view: View, message: String?): CustomSnackbar =
        CustomSnackbar.make(view, message.orEmpty(), ERROR_COLOR, false).show(DURATION)

    /**
     * Duration 0 leaves the bar up until dismiss() is called on the returned bar or a newer
     * message replaces it.
     */
    fun showInProcessMessage(view: View, message: String?): CustomSnackbar =
        CustomSnackbar.make(view, message.orEmpty(), PROCESS_COLOR, true).show(0)
}
