package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.runtime.MutableState

/**
 * 切换到维保记录标签时的纯 UI 状态动作
 *
 * @param isRecord `true` 表示记录页签；`false` 表示计划页签
 */
class SetIsRecordTrueAction(
    private val isRecord: MutableState<Boolean>
) : () -> Unit {
    /**
     * 触发切换到记录页签的纯 UI 状态变更。
     */
    override fun invoke() {
        // True selects the record tab. Setting it when already true triggers no recomposition.
        isRecord.value = true
    }
}
