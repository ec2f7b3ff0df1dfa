/*
 * Constraint lambda for an element placed below the engine-code text in a ConstraintLayout; it
 * captures that text's reference when constructed, so each layout needs an instance built with its
 * own reference.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.mimenex.base.ex.xfdp

/**
 * 位于设备编码文本下方的元素的 `constrainAs` 约束配置。
 *
 * 该对象基于设备编码文本位置继续向下排布。
 */
class EngineCodeConstraints(private val tvEngineCode: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    /**
     * 配置相对于设备编码文本的纵向间距、起始对齐以及到父布局底部的边距约束。
     */
    override fun invoke(
        scope: ConstrainScope
    ) {
        with(scope) {
            top.linkTo(tvEngineCode.bottom, 6.xfdp)
            start.linkTo(tvEngineCode.start)
            bottom.linkTo(parent.bottom, 16.xfdp)
        }
    }
}
