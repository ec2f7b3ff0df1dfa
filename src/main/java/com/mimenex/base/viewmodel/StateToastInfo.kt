package com.mimenex.base.viewmodel

import com.mimenex.base.widget.enums.StateToastTypeEnum
import com.mimenex.base.widget.state.models.State

/**
 * StateToastInfo
 *
 * @param visibility toast是否可见  false-不可见
 * @param title toast的标题
 * @param state toast的类型
 * @param toast toast
 *
 */
data class StateToastInfo(
    var visibility: Boolean = false,
    var title: String = "",
    var state: StateToastTypeEnum = StateToastTypeEnum.SUCCESS,
    var toast: State = State.Success(""),
)
