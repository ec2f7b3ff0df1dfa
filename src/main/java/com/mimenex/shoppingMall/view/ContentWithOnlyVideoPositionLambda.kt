/*
 * Shared no-op handler for Long position updates; every value is ignored.
 */
package com.mimenex.shoppingMall.view

/**
 * 空回调：进度回调无需处理
 */
internal object ContentWithOnlyVideoPositionLambda : Function1<Long, Unit> {
    override fun invoke(value: Long) {}
}
