package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.MutableIntState
import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 文件：BmsHistorySelectThreeDays
 * 描述：历史数据选项选择处理器，用于处理历史图表的选项选择
 *
 * 功能：
 * 1. 处理历史数据选项选择事件
 * 2. 更新历史数据选项索引
 * 3. 触发历史图表数据更新
 */
/**
 * 历史数据选项选择处理器（近3天）
 * @param historyIndex 历史数据选项索引
 * @param scope 协程作用域
 * @param model BMS操作统计数据模型
 * @param vin 车辆识别码
 * @param itemIndex 数据点索引
 */
class BmsHistorySelectThreeDays(
    private val historyIndex: MutableIntState,
    private val scope: CoroutineScope,
    private val model: BmsOperationStatisticsModel,
    private val vin: String,
    private val itemIndex: MutableIntState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Must run before launch; the request reads historyIndex back from state, not from index.
        historyIndex.intValue = index
        // Returns at once; the fetch runs in scope and ends if scope is cancelled.
        scope.launch {
            model.bmsColumnarHistory(vin, itemIndex.intValue, historyIndex.intValue)
        }
    }
}
