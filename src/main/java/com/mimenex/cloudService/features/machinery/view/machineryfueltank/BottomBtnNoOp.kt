/*
 * Supplies a do-nothing () -> Unit for a bottom-button slot that needs no action.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

/**
 * 底部按钮占位空实现
 */
private class BottomBtnNoOp : () -> Unit {
    override fun invoke() {}
}
