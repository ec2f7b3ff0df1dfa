/*
 * Invoking it sets isShowDeterDialog to true, the flag that HideDeterDialogAction resets to false.
 */
package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.SetViewModel

/**
 * 展示注销账户确认弹框
 */
class ShowDeterDialogAction(private val setViewModel: SetViewModel) : () -> Unit {
    override fun invoke() {
        setViewModel.isShowDeterDialog.value = true
    }
}
