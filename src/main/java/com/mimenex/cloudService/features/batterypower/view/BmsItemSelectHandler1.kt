package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.MutableIntState
import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 文件：BmsItemSelectHandler1
 * 描述：BMS数据点选择处理器，用于处理不同BMS数据点的选择并触发历史图表更新
 *
 * 功能：
 * 1. 处理BMS数据点选择事件
 * 2. 更新图表数据点索引
 * 3. 触发历史图表数据更新
 */
/**
 * BMS数据点选择处理器1
 * @param itemIndex 数据点索引
 * @param scope 协程作用域
 * @param model BMS操作统计数据模型
 * @param vin 车辆识别码
 * @param historyIndex 历史数据选项索引
 */
class BmsItemSelectHandler1(
    private val itemIndex: MutableIntState,
    private val scope: CoroutineScope,
    private val model: BmsOperationStatisticsModel,
    private val vin: String,
    private val historyIndex: MutableIntState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Set before launch so the coroutine sees this index; it rereads the state when it runs,
        // so a quicker later selection wins.
        itemIndex.intValue = index
        scope.launch {
            // The history option comes unchanged from shared state.
            model.bmsColumnarHistory(vin, itemIndex.intValue, historyIndex.intValue)
        }
    }
}
