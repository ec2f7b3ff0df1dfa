package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.runtime.MutableState

/**
 * 切换到维保计划标签时的纯 UI 状态动作
 *
 * @param isRecord `true` 表示记录页签；`false` 表示计划页签
 */
class SetIsRecordFalseAction(
    private val isRecord: MutableState<Boolean>
) : () -> Unit {

    /**
     * 触发切换到计划页签的纯 UI 状态变更。
     */
    override fun invoke() {
        // False selects the plan tab. Compose recomposes readers only when the value changes.
        isRecord.value = false
    }

}
