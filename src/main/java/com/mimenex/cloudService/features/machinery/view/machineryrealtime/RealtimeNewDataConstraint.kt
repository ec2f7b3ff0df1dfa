package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.getXfdp

/**
 * 实时数据约束
 */
internal val RealtimeNewDataConstraint: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = getXfdp(78))
    start.linkTo(parent.start, margin = getXfdp(161))

}
