/*
 * Shared callback that accepts a Long and does nothing with it.
 */
package com.mimenex.shoppingMall.view.report

internal object NoOpLongCallback : (Long) -> Unit {
    override fun invoke(value: Long) {
        // 空实现
    }
}
