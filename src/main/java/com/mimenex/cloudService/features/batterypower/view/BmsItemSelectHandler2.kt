/*
 * Handles a choice of BMS data point: it stores the chosen index in the item index state, then
 * starts a coroutine that reloads the columnar history for this vin.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.MutableIntState
import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 文件：BmsItemSelectHandler2
 * 描述：BMS数据点选择处理器，用于处理不同BMS数据点的选择并触发历史图表更新
 *
 * 功能：
 * 1. 处理BMS数据点选择事件
 * 2. 更新图表数据点索引
 * 3. 触发历史图表数据更新
 */
class BmsItemSelectHandler2(
    private val itemIndex: MutableIntState,
    private val scope: CoroutineScope,
    private val model: BmsOperationStatisticsModel,
    private val vin: String,
    private  val historyIndex: MutableIntState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Set before the launch so the coroutine reads the new item index and not the old one.
        itemIndex.intValue = index
        scope.launch {
            model.bmsColumnarHistory(vin, itemIndex.intValue, historyIndex.intValue)
        }
    }
}
