/*
 * Stateless constraint for the header's trailing action area, kept as a singleton because it
 * refers only to the parent.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.constraintlayout.compose.ConstrainScope

import com.mimenex.base.ex.xfdp

/**
 * 顶部右侧操作区的 `constrainAs` 约束配置。
 *
 * 该对象用于让操作区固定在标题栏右侧并纵向居中。
 */
object HeaderEndConstraints : (ConstrainScope) -> Unit {
    /**
     * 配置顶部右侧操作区相对于父容器的位置约束。
     */
    override fun invoke(
        scope: ConstrainScope
    ) {
        with(scope) {
        top.linkTo(parent.top)
        // Top and bottom both link to the parent, which centres the element vertically; the end
        // sits 15.xfdp inside the parent's end.
        end.linkTo(parent.end, 15.xfdp)
        bottom.linkTo(parent.bottom)
    }
    }

}
