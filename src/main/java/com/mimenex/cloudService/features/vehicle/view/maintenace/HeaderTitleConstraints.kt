/*
 * Singleton constraint placing the header title near the parent's top-start corner, 16.xfdp down
 * and 22.xfdp in.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.constraintlayout.compose.ConstrainScope

import com.mimenex.base.ex.xfdp

/**
 * 顶部左上文本的 `constrainAs` 约束配置。
 *
 * 该对象用于让文本固定在标题栏左上区域。
 */
object HeaderTitleConstraints : (ConstrainScope) -> Unit {
    /**
     * 配置顶部左上文本相对于父布局的顶部与起始边距约束。
     */
    override fun invoke(
        scope: ConstrainScope
    ) {
        with(scope) {
        // Only top and start are linked, so the title's size and its other edges stay free.
        top.linkTo(parent.top, 16.xfdp)
        start.linkTo(parent.start, 22.xfdp)
    }
    }
}
