package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.getXfdp

/**
 * 工作时长 底部
 */
internal val WorkHoursBottomConstraint: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom, margin = getXfdp(6))
    end.linkTo(parent.end)
    start.linkTo(parent.start)
}
