/*
 * A no-op page action callback: invoking it has no effect.
 */
package com.mimenex.cloudService.features.custom.view

/**
 * 高端客制化页面的第六部分，第五位置处理器（空操作）
 */
internal object HighCustomPageAction6Part5 : () -> Unit {
    override fun invoke(): Unit {
    }
}
