/*
 * Places an element directly below the given saveOilCard reference and inset from the parent's
 * start, with one shared gap for both.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

/**
 * 高端客制化页面的约束实现7部分1
 * 此约束实现用于设置元素的顶部和起始边距
 * @param saveOilCard 上方卡片的引用
 */
internal class HighCustomPageConstraint7Part1(private val saveOilCard:ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // This single value sets both margins: with 15, the element sits 15.xfdp below saveOilCard
        // and 15.xfdp from the parent's start.
        val margin = 15;
        // 将顶部和saveOilCard的Bottom约束 添加margin边距
        constrainAs.top.linkTo(saveOilCard.bottom, margin = margin.xfdp)
        // 为起始端设置与父容器相同的边距
        constrainAs.start.linkTo(constrainAs.parent.start, margin = margin.xfdp)
    }
}
