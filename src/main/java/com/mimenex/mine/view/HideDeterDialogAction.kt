/*
 * Invoking it sets SetViewModel.isShowDeterDialog to false; ShowDeterDialogAction sets the same
 * flag to true.
 */
package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.SetViewModel

/**
 * 隐藏注销账户确认弹框
 */
class HideDeterDialogAction(private val setViewModel: SetViewModel) : () -> Unit {
    override fun invoke() {
        setViewModel.isShowDeterDialog.value = false
    }
}
