/*
 * Singleton constraint that stretches the header root over the parent's full area.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * 顶部标题栏根容器的 `constrainAs` 约束配置。
 *
 * 该对象用于让标题栏根容器占满父容器宽高。
 */
object HeaderRootConstraints : (ConstrainScope) -> Unit {
    /**
     * 配置顶部标题栏根容器的上下左右边界和宽高填充规则。
     */
    override fun invoke(
        scope: ConstrainScope
    ) {
        with(scope) {
        top.linkTo(parent.top)
        end.linkTo(parent.end)
        start.linkTo(parent.start)
        bottom.linkTo(parent.bottom)
        // fillToConstraints makes width and height follow the four links above; without it the
        // element keeps its own content size and is only centred between them.
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
    }
}
