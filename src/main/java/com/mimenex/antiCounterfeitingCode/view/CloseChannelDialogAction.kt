/*
 * Click callback that hides the channel dialog by writing false into the view model's dialog flag.
 */
package com.mimenex.antiCounterfeitingCode.view

import com.mimenex.antiCounterfeitingCode.viewmodel.AntiBGViewModel

/**
 * 渠道对话框关闭处理器
 */
private class CloseChannelDialogAction(
    private val antiBGViewModel: AntiBGViewModel
) : () -> Unit {
    override fun invoke() = handleClick()
    
    private fun handleClick() {
        antiBGViewModel.isChannelDialog.value = false
    }
}
