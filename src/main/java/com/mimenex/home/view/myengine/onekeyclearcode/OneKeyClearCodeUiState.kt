/*
 * Holds fault code items, a clearing flag, a navigation target and a raw progress value, which
 * calculateProgress eases into a display percentage.
 */
package com.mimenex.home.view.myengine.onekeyclearcode

import com.mimenex.home.model.response.FaultCodeItem
import kotlin.math.exp

data class OneKeyClearCodeUiState(
    val items: List<FaultCodeItem> = emptyList(),
    val isClearing: Boolean = false,
    val clearingProgress: Float,
    val navigatePage: ClearCodeNavigatePage? = null
) {
    /**
     * 计算进度
     * @param startValue 起始值（默认 10）
     * @param k 控制进度增长速度的系数（默认 0.1）
     * @return 计算后的进度值（不超过 99.99）
     */
    fun calculateProgress(startValue: Float = 10f, k: Float = 0.1f): Float {
        val endValue = 99.99 // 终点值
        // Rises quickly, then slows: with the defaults and clearingProgress 10, 1 - e^-1 ≈ 0.632,
        // giving about 66.9.
        val progress = startValue + (endValue - startValue) * (1 - exp(-k * clearingProgress))
        // The cap only takes effect in cases such as a startValue above 99.99.
        return progress.coerceAtMost(endValue).toFloat()
    }
}
