/*
 * Wraps a no-argument lambda so it can serve as a bottom-button callback.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

/**
 * 底部按钮点击
 */
private class BottomBtnClick(private val click: () -> Unit) : () -> Unit {
    override fun invoke() = click()
}
