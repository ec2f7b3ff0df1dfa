package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.getXfdp

/**
 * 工作时长 顶部
 */
internal val WorkHoursTopEndConstraint: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = getXfdp(15))
    end.linkTo(parent.end, margin = getXfdp(15))
}
